package v4

import android.content.Context
import android.content.SharedPreferences
import android.os.Environment
import java.io.File

/**
 * Scan settings of the legacy screens (auto crop, saving to the album, opening the camera at
 * start) and the folders documents are saved in. Made without a context, only the folder
 * methods and the onboarding switch of the last opened settings work.
 */
class AppConfig(context: Context? = null) {
    private val prefs: SharedPreferences? =
        context?.applicationContext?.getSharedPreferences(ScanPreferences.FILE, Context.MODE_PRIVATE)?.also { last = it }
            ?: last

    var autoCrop: Boolean
        get() = prefs?.getBoolean(ScanPreferences.KEY_AUTO_CROP, true) ?: true
        set(value) { prefs?.edit()?.putBoolean(ScanPreferences.KEY_AUTO_CROP, value)?.apply() }

    var autoSaveAlbum: Boolean
        get() = prefs?.getBoolean(ScanPreferences.KEY_AUTO_SAVE, false) ?: false
        set(value) { prefs?.edit()?.putBoolean(ScanPreferences.KEY_AUTO_SAVE, value)?.apply() }

    var startCamera: Boolean
        get() = prefs?.getBoolean(ScanPreferences.KEY_START_CAMERA, false) ?: false
        set(value) { prefs?.edit()?.putBoolean(ScanPreferences.KEY_START_CAMERA, value)?.apply() }

    /** Camera mode the scan screen opens in. */
    fun getScanMode(): Int = prefs?.getInt(ScanPreferences.KEY_SCAN_MODE, 0) ?: 0

    fun setShowOnboarding(show: Boolean) {
        prefs?.edit()?.putBoolean(ScanPreferences.KEY_SHOW_ONBOARDING, show)?.apply()
    }

    /** Name of the folder saved PDFs go to. */
    fun getPdfFolder(): String = PDF_FOLDER

    /** Absolute path of [folder] under the documents folder of shared storage. */
    @Suppress("DEPRECATION")
    fun getPath(folder: String): String =
        File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), folder).absolutePath

    companion object {
        private const val PDF_FOLDER = "DocScanner PDF"
        private var last: SharedPreferences? = null

        @JvmField
        val settingsHolder = SettingsHolder

        fun get(context: Context): AppConfig = AppConfig(context)

        fun from(context: Context): AppConfig = AppConfig(context)
    }
}
