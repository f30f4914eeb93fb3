/*
 * Keeps the app language in AppCompat's per-app locale list and exposes it as a hot flow that
 * re-reads the locale whenever a locale-changed broadcast arrives. setLanguage writes the locale
 * and then sends a local broadcast, which is what makes selectedLanguage emit the new value. The
 * onboarding flag lives in a preferences DataStore and is shared separately. Both flows replay
 * their latest value and stay active five seconds after the last subscriber leaves.
 */
package com.elrino.core.data.language.datastore

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.util.Log
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import androidx.datastore.preferences.core.edit
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.elrino.core.data.language.LanguagePreference
import com.elrino.core.data.language.model.Language
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.withContext
import org.koin.core.annotation.Single
import timber.log.Timber

@Single
class DatastoreLanguagePreference(
    coroutineScope: CoroutineScope,
    private val context: Context
) : LanguagePreference {
    private val localBroadcastManager = LocalBroadcastManager.getInstance(context)
    private val intentFilter = IntentFilter(Intent.ACTION_LOCALE_CHANGED)
    override val selectedLanguage: SharedFlow<Language?> =
        callbackFlow {
            val intentReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    // trySendBlocking blocks the receiver thread until the channel accepts the
                    // value, so a locale change is not dropped when the buffer is full.
                    trySendBlocking(getLocale())
                }
            }

            // Android 13+ also listens to the system broadcast; every version hears the local one
            // that setLanguage sends.
            if (isTiramisuOrAbove) {
                context.registerReceiver(
                    intentReceiver,
                    intentFilter,
                    Context.RECEIVER_NOT_EXPORTED
                )
            }
            localBroadcastManager.registerReceiver(intentReceiver, intentFilter)

            // Emits the current language once when collection starts, so subscribers get a value
            // before any broadcast arrives.
            val code = getLocale()
            send(code)

            // Unregisters both receivers when collection stops, using the same version check as
            // registration.
            awaitClose {
                if (isTiramisuOrAbove) {
                    context.unregisterReceiver(intentReceiver)
                }
                localBroadcastManager.unregisterReceiver(intentReceiver)
            }
        }.onEach { code -> Timber.v("selectedLanguage: $code") }
            .shareIn(
                scope = coroutineScope,
                started = SharingStarted.WhileSubscribed(5_000),
                replay = 1
            )

    /**
     * Defaults to false when the key was never written, so the flow emits false rather than null.
     */
    override val isOnboardLanguageCompleted: SharedFlow<Boolean?> =
        context.languageDataStore.data
            .map { preferences ->
                preferences[ONBOARD_LANGUAGE_COMPLETED] ?: false
            }
            .flowOn(Dispatchers.IO)
            .shareIn(
                scope = coroutineScope,
                started = SharingStarted.WhileSubscribed(5_000),
                replay = 1
            )

    /**
     * Matches the whole comma-joined tag string, so a list holding two locales matches no entry
     * and yields null.
     */
    private fun getLocale(): Language? {
        val locales = AppCompatDelegate.getApplicationLocales()
        val code = locales.toLanguageTags()
        Timber.tag(TAG).d("getLocale: $code, ApplicationLocales: ${locales.get(0)?.language}")
        return Language.entries.find { it.code == code || it.codeSecond == code }
    }

    override suspend fun doneOnboardLanguageSetting() {
        withContext(Dispatchers.IO) {
            context.languageDataStore.edit { prefs ->
                prefs[ONBOARD_LANGUAGE_COMPLETED] = true
            }
        }
    }
    /**
     * True when an app-specific locale has been set, false when the app follows the system locale.
     */
    override fun hasResetCurrentLanguage(): Boolean {
        return !AppCompatDelegate.getApplicationLocales().isEmpty
    }

    /**
     * Re-applies the current language, falling back to the given default when the current locale
     * matches no entry; first() suspends until the flow's first emission.
     */
    override suspend fun resetCurrentLanguage(defaultIfSelectedNotSupported: Language) {
        val lang = selectedLanguage.first() ?: defaultIfSelectedNotSupported
        setLanguage(lang)
    }

    override fun setLanguage(language: Language) {
        // Only code is written here, so codeSecond is recognised when reading the locale but never
        // set.
        val locale = LocaleListCompat.forLanguageTags(language.code)
        Log.d(TAG, "setLocale: $language, ${language.code}, $locale")
        AppCompatDelegate.setApplicationLocales(locale)
        // selectedLanguage re-reads the language on this local broadcast, so without it the flow
        // keeps the old language.
        localBroadcastManager.sendBroadcast(Intent(Intent.ACTION_LOCALE_CHANGED))
    }

    companion object {
        private val TAG = LanguagePreference::class.simpleName!!
        /**
         * A getter, so the SDK check runs again on each access.
         */
        private val isTiramisuOrAbove: Boolean
            get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU

    }
}
