package v4

import android.content.Context
import android.content.SharedPreferences

/** Opens the scan settings of the legacy screens for a context. */
object SettingsHolder {
    fun getInstance(context: Context): ScanPreferences = ScanPreferences(context)

    fun forContext(context: Context): ScanPreferences = ScanPreferences(context)
}

/** Scan settings and one-time prompts of the legacy screens, saved on the device. */
class ScanPreferences(context: Context) {
    private val prefs: SharedPreferences =
        context.applicationContext.getSharedPreferences(FILE, Context.MODE_PRIVATE)

    fun isAutoCropEnabled(): Boolean = prefs.getBoolean(KEY_AUTO_CROP, true)
    fun isAutoSaveEnabled(): Boolean = prefs.getBoolean(KEY_AUTO_SAVE, false)
    fun isDataCollectionAllowed(): Boolean = prefs.getBoolean(KEY_DATA_ALLOWED, false)
    fun isDataCollectionAsked(): Boolean = prefs.contains(KEY_DATA_ALLOWED)

    fun setDataCollectionAllowed(allowed: Boolean) {
        prefs.edit().putBoolean(KEY_DATA_ALLOWED, allowed).apply()
    }

    /** Counts one more image saved. */
    fun markImageSaved() {
        prefs.edit().putInt(KEY_SAVED_IMAGES, prefs.getInt(KEY_SAVED_IMAGES, 0) + 1).apply()
    }

    /** Records that the one-time prompt was shown. */
    fun markShown() {
        prefs.edit().putBoolean(KEY_SHOWN, true).apply()
    }

    /** Marks that a picture was saved from the ID photo screen. */
    fun setFlag(saved: Boolean) {
        prefs.edit().putBoolean(KEY_ID_PHOTO_SAVED, saved).apply()
    }

    /** Forgets every scan setting and prompt. */
    fun reset() {
        prefs.edit().clear().apply()
    }

    internal companion object {
        const val FILE = "scan_settings"
        const val KEY_AUTO_CROP = "auto_crop"
        const val KEY_AUTO_SAVE = "auto_save_album"
        const val KEY_START_CAMERA = "start_camera"
        const val KEY_DATA_ALLOWED = "data_collection_allowed"
        const val KEY_SAVED_IMAGES = "saved_images"
        const val KEY_SHOWN = "prompt_shown"
        const val KEY_SCAN_MODE = "scan_mode"
        const val KEY_SHOW_ONBOARDING = "show_onboarding"
        const val KEY_ID_PHOTO_SAVED = "id_photo_saved"
    }
}
