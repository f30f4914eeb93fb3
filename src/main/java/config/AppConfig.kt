package config

import android.content.Context
import v4.ScanPreferences

/** Scan settings of the ID card and onboarding screens, kept with the other scan settings. */
class AppConfig(context: Context? = null) {
    private val settings = v4.AppConfig(context)

    fun setShowOnboarding(show: Boolean) = settings.setShowOnboarding(show)

    /** Whether page corners are found automatically. */
    fun isAutoDetectEnabled(): Boolean = settings.autoCrop

    /** Whether scanned images are also saved to the album. */
    fun isSaveImagesEnabled(): Boolean = settings.autoSaveAlbum

    companion object {
        /** Whether the filter list shows the extra filters. */
        var extendedFilterList: Boolean = false

        fun isExtendedFilterList(): Boolean = extendedFilterList

        fun getInstance(context: Context): AppConfig = AppConfig(context)

        fun getSettingsHolder(context: Context): ScanPreferences = v4.SettingsHolder.getInstance(context)
    }
}
