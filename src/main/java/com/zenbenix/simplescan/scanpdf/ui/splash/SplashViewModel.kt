/*
 * Drives the splash screen: it picks which screen to open next, animates a 0–100 loading
 * percentage and waits for remote config to sync. Direction comes from three stored flags read
 * from AppPreference, then remote UI switches can skip the language or onboarding screens.
 * countPercent writes stateProcessPercent through a single cancellable job, so a later call
 * replaces the running animation. Other methods start WorkManager jobs or build the ordered
 * language list for the language picker.
 */
package com.zenbenix.simplescan.scanpdf.ui.splash

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.work.WorkManager
import com.elrino.core.data.language.LanguagePreference
import com.elrino.core.data.language.model.Language
import com.core.remoteconfig.extension.remoteUi
import com.core.remoteconfig.params.RemoteValue
import com.zenbenix.simplescan.scanpdf.data.prefs.AppPreference
import com.zenbenix.simplescan.scanpdf.ui.ads.InterOpenFileStepCounter
import com.zenbenix.simplescan.scanpdf.ui.splash.model.SplashDirectionType
import com.zenbenix.simplescan.scanpdf.utils.NetworkMonitor
import com.zenbenix.simplescan.scanpdf.worker.CreateProjectByUriWorker
import com.zenbenix.simplescan.scanpdf.worker.LoadFileDocumentProviderSyncWorker
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import org.koin.android.annotation.KoinViewModel
import timber.log.Timber

@KoinViewModel
class SplashViewModel(
    val dataStore: AppPreference,
    networkMonitor: NetworkMonitor,
    val workManager: WorkManager,
    private val languagePreference: LanguagePreference,
) : ViewModel() {
    /**
     * Written only by countPercent; the forced path resumes counting from the value it holds.
     */
    val stateProcessPercent =
        MutableStateFlow<Int>(0)

    /**
     * Checks language before onboarding; once both are shown, the result is TO_HOME whatever the
     * first-open flag says. Unlike getTypeDirection, it applies no remote switches.
     */
    val typeDirectionState =
        combine(
            dataStore.isLanguageFirstOpenFinished(),
            dataStore.isOnboardFinished(),
            dataStore.isFirstOpenApp()
        ) { isLanguageShown, isOnboardShown, firstOpenApp ->
            if (!isLanguageShown) return@combine SplashDirectionType.TO_FIRST_LANGUAGE
            if (!isOnboardShown) return@combine SplashDirectionType.TO_ON_BOARDING
            if (!firstOpenApp) return@combine SplashDirectionType.TO_HOME

            return@combine SplashDirectionType.TO_HOME
        }

    /**
     * Fixed display order that getListShowLanguage reorders.
     */
    private val listLanguage = getListLanguage()

    /**
     * Waits for the remote config sync worker to finish when online, timeout 30s
     */
    val fetchRemoteConfigDone = networkMonitor.isOnline()
        .transform { isOnline ->
            if (!isOnline) {
                // Offline still emits true, so the splash is not blocked without a network.
                Timber.i("Skip waiting for RemoteConfigSyncWorker because offline")
            } else {
                withContext(Dispatchers.Default) {
                    // A timeout yields null and is ignored, so true is still emitted. If no such
                    // unique work exists, the list is empty, all() is true and the wait ends at
                    // once.
                    withTimeoutOrNull(30_000) {
                        workManager.getWorkInfosForUniqueWorkFlow("RemoteConfigSyncWorker")
                            .first { list -> list.all { it.state.isFinished } }
                    }
                }

                Timber.i("RemoteConfigSyncWorker finished")
            }
            // Emits once per online-state value; stateIn starts at false and shares eagerly.
            emit(true)
        }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)


    /**
     * Held so that a new countPercent call cancels the animation that is still running.
     */
    private var jobCountPercent: Job? = null

    /**
     * Remote switches can only move a direction toward home, never back. For example,
     * TO_FIRST_LANGUAGE with the language UI off and onboarding on gives TO_ON_BOARDING.
     */
    private fun transferWithRemote(direction: SplashDirectionType): SplashDirectionType {
        return when (direction) {
            SplashDirectionType.TO_FIRST_LANGUAGE -> {
                if (remoteUi.turnOnUiLFO) SplashDirectionType.TO_FIRST_LANGUAGE
                else {
                    if (remoteUi.turnOnUiOnboarding) SplashDirectionType.TO_ON_BOARDING else SplashDirectionType.TO_HOME
                }
            }

            SplashDirectionType.TO_ON_BOARDING -> {
                if (remoteUi.turnOnUiOnboarding) SplashDirectionType.TO_ON_BOARDING else SplashDirectionType.TO_HOME
            }

            SplashDirectionType.TO_HOME -> SplashDirectionType.TO_HOME
        }
    }

    fun countPercent(forceFinish: Boolean = false, onFinish: () -> Unit) {
        jobCountPercent?.cancel()
        jobCountPercent = null
        jobCountPercent = viewModelScope.launch {
            if (forceFinish) {
                var current = stateProcessPercent.value
                if (current < 100) {
                    val maxWait = 1000L
                    // Spreads the rest of the count over about one second. At 60 this is 1000/40 =
                    // 25 ms per step, and 41 emissions (60..100) take about 1025 ms.
                    val stepMilis = maxWait / (100 - current)

                    while (current <= 100) {
                        stateProcessPercent.emit(current)
                        delay(stepMilis)
                        current += 1
                    }
                }
                // Only the forced path calls onFinish; a replacing call cancels the job before it
                // gets here.
                onFinish.invoke()
            } else {
                // The ranges overlap, so 80 and 90 are each emitted twice with both delays. Timing
                // is 81×62 ≈ 5 s, then 11×1500 = 16.5 s, then 10×2000 = 20 s. The value 100
                // matches no range, so this path stops at 99.
                for (i in 0..100) {
                    if (i in 0..80) {
                        delay(STEP_MILIS_0_TO_80)
                        stateProcessPercent.emit(i)
                    }

                    if (i in 80..90) {
                        delay(STEP_MILIS_80_TO_90)
                        stateProcessPercent.emit(i)
                    }

                    if (i in 90..99) {
                        delay(STEP_MILIS_90_TO_99)
                        // The double delay makes each step from 90 to 99 take 2000 ms.
                        delay(STEP_MILIS_90_TO_99)
                        stateProcessPercent.emit(i)
                    }
                }
            }
        }
    }


    fun createProjectFromUri(uris: List<Uri>) {
        CreateProjectByUriWorker.createDsProjectFromUri(workManager, uris)
    }

    fun getAnimationLanguage(): Language {
        // Matches the device locale's language code, falling back to ENGLISH.
        return Language.entries.find { it.code == Locale.getDefault().language } ?: Language.ENGLISH
    }

    fun getListShowLanguage(): List<Language> {
        val topLanguage = remoteUi.topLanguage
        val topList: List<Language> = when (topLanguage) {
            RemoteValue.LFODuplicateRevamp.OFF -> listOf(getAnimationLanguage())
            RemoteValue.LFODuplicateRevamp.TOP_INDIA -> listOf(
                Language.HINDI,
                getAnimationLanguage()
            )

            RemoteValue.LFODuplicateRevamp.TOP_GERMANY -> listOf(
                Language.GERMAN,
                getAnimationLanguage()
            )
        }

        // Top entries keep listLanguage's order, not topList's. With TOP_INDIA on a German device
        // the result starts GERMAN, HINDI, then ENGLISH. A top language missing from listLanguage
        // is dropped.
        val mapTop = listLanguage.filter { it in topList }
        val restList = listLanguage.minus(mapTop.toSet())

        return mapTop + restList
    }

    /**
     * Reads each flag once. Unlike typeDirectionState, a false first-open flag goes straight to
     * home before the language or onboarding checks, and the result then passes through
     * transferWithRemote.
     */
    suspend fun getTypeDirection(): SplashDirectionType {
        val isFirstOpenApp = dataStore.isFirstOpenApp().first()
        val isLanguageShown = dataStore.isLanguageFirstOpenFinished().first()
        val isOnboardShown = dataStore.isOnboardFinished().first()

        Timber.d("SplashDirectionType: isFirstOpenApp:${isFirstOpenApp},isLanguageShown:${isLanguageShown}, isOnboardShown:${isOnboardShown} ")
        return transferWithRemote(
            when {
                !isFirstOpenApp -> SplashDirectionType.TO_HOME
                !isLanguageShown -> SplashDirectionType.TO_FIRST_LANGUAGE
                !isOnboardShown -> SplashDirectionType.TO_ON_BOARDING
                else -> {
                    SplashDirectionType.TO_HOME
                }
            }
        )
    }

    fun initInterOpenFileStepCounter() {
        // Runs asynchronously, so the counter is not set when this method returns.
        viewModelScope.launch {
            val isOnboardShown = dataStore.isOnboardFinished().first()

            InterOpenFileStepCounter.init(isOnboardShown)
        }
    }

    fun triggerLoadFile() {
        LoadFileDocumentProviderSyncWorker.loadSampleAndDocumentFile(workManager)
    }

    companion object {
        private const val STEP_MILIS_0_TO_80 = 62L
        private const val STEP_MILIS_80_TO_90 = 1500L
        private const val STEP_MILIS_90_TO_99 = 1000L

        private fun getListLanguage(): List<Language> {
            return listOf(
                Language.GERMAN,
                Language.ENGLISH,

                Language.FRENCH,
                Language.HINDI,
                Language.PORTUGUESE_BRAZIL,
                Language.SPANISH,
                Language.INDONESIAN
            )
        }
    }


}
