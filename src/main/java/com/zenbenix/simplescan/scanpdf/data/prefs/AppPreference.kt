/*
 * Stores one-time flags and a palmistry counter in a Preferences DataStore, each read as a Flow
 * and written by a suspend edit. Boolean flags go through flag and set: a missing key yields the
 * given default, so the "first" and "need show" flags start true and the finished flags start
 * false until their setter writes the opposite. The counter and its timestamp use their own keys,
 * and increase and decrease read and write the counter within one edit transaction.
 */
package com.zenbenix.simplescan.scanpdf.data.prefs

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import org.koin.core.annotation.Named
import org.koin.core.annotation.Single

/**
 * The app's persistent flags and counters (first open, onboarding, guides, palmistry quota), kept in
 * the "app_preferences" DataStore.
 */
@Single
class AppPreference(
    @Named("app_preferences") private val dataStore: DataStore<Preferences>,
) {
    /**
     * A missing key reads as default, and distinctUntilChanged drops emissions where this key
     * keeps its value while other keys in the store change.
     */
    private fun flag(key: Preferences.Key<Boolean>, default: Boolean): Flow<Boolean> =
        dataStore.data.map { it[key] ?: default }.distinctUntilChanged()

    private suspend fun set(key: Preferences.Key<Boolean>, value: Boolean) {
        dataStore.edit { it[key] = value }
    }

    /** True until [finishFirstOpenApp] is called. */
    fun isFirstOpenApp(): Flow<Boolean> = flag(KEY_FIRST_OPEN_APP, true)

    /**
     * Writing false makes the flag read false from then on; no method of this class sets it back
     * to true.
     */
    suspend fun finishFirstOpenApp() = set(KEY_FIRST_OPEN_APP, false)

    /** True until the app has asked for its permissions once. */
    fun isFirstTimeAskingPermission(): Flow<Boolean> = flag(KEY_FIRST_TIME_ASKING_PERMISSION, true)

    /**
     * After this, isFirstTimeAskingPermission emits false on every later read.
     */
    suspend fun hasFirstTimeAskingPermissions() = set(KEY_FIRST_TIME_ASKING_PERMISSION, false)

    fun isLanguageFirstOpenFinished(): Flow<Boolean> = flag(KEY_LANGUAGE_FIRST_OPEN_FINISHED, false)

    suspend fun setLanguageFirstOpenFinished() = set(KEY_LANGUAGE_FIRST_OPEN_FINISHED, true)

    fun isOnboardFinished(): Flow<Boolean> = flag(KEY_ONBOARD_FINISHED, false)

    suspend fun setOnboardFinished() = set(KEY_ONBOARD_FINISHED, true)

    /** Records that the enhance introduction popup has been shown. */
    suspend fun finishShowPopupIntroduceEnhance() = set(KEY_SHOW_POPUP_INTRODUCE_ENHANCE, false)

    /** Camera guides: each is true until its finish call. */
    val needShowGuideScanId: Flow<Boolean> = flag(KEY_GUIDE_SCAN_ID, true)
    /**
     * Each of these guide flows is built once when the class is constructed, unlike the
     * function-based flags, which build a new Flow on each call.
     */
    val needShowGuideDocument: Flow<Boolean> = flag(KEY_GUIDE_DOCUMENT, true)
    val needShowGuideEnableDetect: Flow<Boolean> = flag(KEY_GUIDE_ENABLE_DETECT, true)
    val needShowGuideDisableDetect: Flow<Boolean> = flag(KEY_GUIDE_DISABLE_DETECT, true)

    suspend fun finishShowGuideScan() = set(KEY_GUIDE_SCAN_ID, false)

    suspend fun finishShowGuideDocument() = set(KEY_GUIDE_DOCUMENT, false)

    suspend fun finishShowGuideEnableDetect() = set(KEY_GUIDE_ENABLE_DETECT, false)

    suspend fun finishShowGuideDisableDetect() = set(KEY_GUIDE_DISABLE_DETECT, false)

    /** How many palmistry readings were made since the last reset. */
    fun getNumberGenPalmistry(): Flow<Int> = dataStore.data.map { it[KEY_NUMBER_GEN_PALMISTRY] ?: 0 }

    suspend fun increaseNumberGenPalmistry() {
        // The read and the write happen inside one edit, so concurrent calls each add 1; an absent
        // key counts as 0, so the first call stores 1.
        dataStore.edit { it[KEY_NUMBER_GEN_PALMISTRY] = (it[KEY_NUMBER_GEN_PALMISTRY] ?: 0) + 1 }
    }

    /** Takes one reading back, never below 0. */
    suspend fun decreaseNumberGenPalmistry() {
        dataStore.edit {
            // Example: 0 − 1 = −1, which is coerced to 0; a count of 3 becomes 2.
            it[KEY_NUMBER_GEN_PALMISTRY] = ((it[KEY_NUMBER_GEN_PALMISTRY] ?: 0) - 1).coerceAtLeast(0)
        }
    }

    suspend fun resetNumberGenPalmistry() {
        // Stores 0 rather than removing the key; readers see 0 either way.
        dataStore.edit { it[KEY_NUMBER_GEN_PALMISTRY] = 0 }
    }

    /** The time, in epoch milliseconds, the palmistry counter was last synced; null before. */
    fun getCurrentTimeStamp(): Flow<Long?> = dataStore.data.map { it[KEY_TIME_STAMP] }

    suspend fun setTimeStamp(timeMillis: Long) {
        dataStore.edit { it[KEY_TIME_STAMP] = timeMillis }
    }

    /**
     * These strings are the names stored on disk; renaming one leaves existing values under the
     * old name, so the renamed flag falls back to its default.
     */
    private companion object {
        val KEY_FIRST_OPEN_APP = booleanPreferencesKey("is_first_open_app")
        val KEY_FIRST_TIME_ASKING_PERMISSION = booleanPreferencesKey("is_first_time_asking_permission")
        val KEY_LANGUAGE_FIRST_OPEN_FINISHED = booleanPreferencesKey("is_language_first_open_finished")
        val KEY_ONBOARD_FINISHED = booleanPreferencesKey("is_onboard_finished")
        val KEY_SHOW_POPUP_INTRODUCE_ENHANCE = booleanPreferencesKey("is_show_popup_introduce_enhance")
        val KEY_GUIDE_SCAN_ID = booleanPreferencesKey("need_show_guide_scan_id")
        val KEY_GUIDE_DOCUMENT = booleanPreferencesKey("need_show_guide_document")
        val KEY_GUIDE_ENABLE_DETECT = booleanPreferencesKey("need_show_guide_enable_detect")
        val KEY_GUIDE_DISABLE_DETECT = booleanPreferencesKey("need_show_guide_disable_detect")
        val KEY_NUMBER_GEN_PALMISTRY = intPreferencesKey("number_gen_palmistry")
        val KEY_TIME_STAMP = longPreferencesKey("palmistry_time_stamp")
    }
}
