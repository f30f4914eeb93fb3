package utils

/** App config of the legacy View screens: holds their ad and feature switches (on unless set off with setFlag). */
object AppConfig {
    /** The scan settings of the legacy screens: see [v4.SettingsHolder]. */
    val settingsHolder: v4.SettingsHolder get() = v4.SettingsHolder

    private val flags = mutableMapOf<String, Boolean>()

    /** Sets the flag behind one of the is/can/use checks, keyed by its snake-case name. */
    fun setFlag(key: String, value: Boolean) {
        flags[key] = value
    }

    /** Whether needs all files access holds; set by [setFlag]. */
    fun needsAllFilesAccess(): Boolean = flags["needs_all_files_access"] ?: false

    /** Whether is show ads holds; set by [setFlag]. */
    fun isShowAds(): Boolean = flags["is_show_ads"] ?: true

    /** Whether is banner crop enabled holds; set by [setFlag]. */
    fun isBannerCropEnabled(): Boolean = flags["is_banner_crop_enabled"] ?: true

    /** Whether is hide navigation enabled holds; set by [setFlag]. */
    fun isHideNavigationEnabled(): Boolean = flags["is_hide_navigation_enabled"] ?: true

    /** Whether is contour detection v2 holds; set by [setFlag]. */
    fun isContourDetectionV2(): Boolean = flags["is_contour_detection_v2"] ?: true
}
