/*
 * Drives a splash-screen progress percentage and supplies first-open helpers. countPercent runs
 * one coroutine at a time that emits into stateProcessPercent. It either counts slowly in stages
 * from 0, or, with forceFinish, runs for about one second from the current value up to 100 and
 * then calls onFinish. Creating the view model resets the per-launch counters and then seeds
 * InterOpenFileStepCounter from the first-open completion state.
 */
package com.zenbenix.simplescan.scanpdf.ui.firstopen

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.work.WorkManager
import com.elrino.firstopen.template1.model.FOLanguageModel
import com.zenbenix.simplescan.scanpdf.data.prefs.AppSharePrefs
import com.zenbenix.simplescan.scanpdf.ui.ads.InterOpenFileStepCounter
import com.zenbenix.simplescan.scanpdf.ui.home.PopupDefaultCounter
import com.zenbenix.simplescan.scanpdf.ui.home.model.ShowedPopupEnhanceViewHome
import com.zenbenix.simplescan.scanpdf.utils.CanShowPopupEnhance
import com.zenbenix.simplescan.scanpdf.worker.CreateProjectByUriWorker
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.koin.android.annotation.KoinViewModel

@KoinViewModel
class FOSplashViewModel(
    val workManager: WorkManager,
    private val appPreference: AppSharePrefs
) : ViewModel() {

    /**
     * Holds the last emitted percent and starts at 0; the forced path reads it as its starting
     * point.
     */
    val stateProcessPercent = MutableStateFlow(0)

    /**
     * Only one counting coroutine runs at a time, because each countPercent call cancels the
     * previous one.
     */
    private var jobCountPercent: Job? = null

    fun countPercent(forceFinish: Boolean = false, onFinish: () -> Unit) {
        jobCountPercent?.cancel()
        jobCountPercent = null
        jobCountPercent = viewModelScope.launch {
            if (forceFinish) {
                var currentProgress = stateProcessPercent.value
                if (currentProgress < 100) {
                    val delayUntilFinish = 1000L
                    // Example: starting from 60 gives 40 steps of 1000/40 = 25 ms; values 60 to
                    // 100 are each emitted with a delay after, about 1025 ms in total. Integer
                    // division truncates, so starting from 3 gives 1000/97 = 10 ms.
                    val timeUntilFinish = 100 - currentProgress
                    val timeCountPerPercent = delayUntilFinish / timeUntilFinish

                    while (true) {
                        stateProcessPercent.emit(currentProgress)
                        delay(timeCountPerPercent)
                        if (currentProgress == 100) break
                        currentProgress++
                    }

                    onFinish()
                } else {
                    onFinish()
                }
            } else {
                // Values 80 and 90 each fall in two ranges, so they are emitted twice with both
                // delays. Values 90 to 99 wait 2000 ms each. 100 matches no range, so this path
                // stops without emitting 100 and never calls onFinish.
                var currentProgress = 0
                while (true) {
                    if (currentProgress in 0..80) {
                        delay(STEP_MILIS_0_TO_80)
                        stateProcessPercent.emit(currentProgress)
                    }

                    if (currentProgress in 80..90) {
                        delay(STEP_MILIS_80_TO_90)
                        stateProcessPercent.emit(currentProgress)
                    }

                    if (currentProgress in 90..99) {
                        delay(STEP_MILIS_90_TO_99)
                        delay(STEP_MILIS_90_TO_99)
                        stateProcessPercent.emit(currentProgress)
                    }

                    if (currentProgress == 100) break
                    currentProgress++
                }

            }
        }
    }

    fun createProjectFromUri(uris: List<Uri>) {
        // Hands the URIs and this WorkManager to CreateProjectByUriWorker.
        CreateProjectByUriWorker.createDsProjectFromUri(workManager, uris)
    }

    fun getListLanguageByLocaleDefault(): List<FOLanguageModel> {
        // Keeps enum declaration order and pairs each entry's flag, display name and code.
        return FoLanguage.entries.map { FOLanguageModel(it.getFlag(), it.getLanguageName(), it.code) }
    }

    /**
     * Runs after the properties above are set, so the step counter is reset before the launched
     * init reads isDoneFO.
     */
    init {
        // reset per-launch counters to their defaults
        InterOpenFileStepCounter.reset()
        initInterOpenFileStepCounter()
        ShowedPopupEnhanceViewHome.reset()
        PopupDefaultCounter.reset()
        CanShowPopupEnhance.reset()
    }

    fun initInterOpenFileStepCounter() {
        viewModelScope.launch {
            InterOpenFileStepCounter.init(isDoneFO())
        }
    }

    /**
     * True only when FOPrefsManager reports both canShowLFO and canShowOnboarding as false.
     */
    fun isDoneFO() = com.elrino.firstopen.core.data.prefs.FOPrefsManager.canShowLFO.not() &&
            com.elrino.firstopen.core.data.prefs.FOPrefsManager.canShowOnboarding.not()

    /**
     * True once the stored camera view count is positive.
     */
    fun isDoneShowCameraGuide() = appPreference.numberOfViewCamera > 0

    companion object {
        /**
         * Per-percent delays in milliseconds for the staged count.
         */
        private const val STEP_MILIS_0_TO_80 = 62L
        private const val STEP_MILIS_80_TO_90 = 1500L
        private const val STEP_MILIS_90_TO_99 = 1000L
    }
}
