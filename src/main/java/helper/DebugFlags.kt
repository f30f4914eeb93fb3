package helper

/** Debug flags of the legacy View screens: holds their ad and feature switches (on unless set off with setFlag). */
object DebugFlags {
    private val flags = mutableMapOf<String, Boolean>()

    /** Sets the flag behind one of the is/can/use checks, keyed by its snake-case name. */
    fun setFlag(key: String, value: Boolean) {
        flags[key] = value
    }

    /** Whether is ads enabled holds; set by [setFlag]. */
    fun isAdsEnabled(): Boolean = flags["is_ads_enabled"] ?: true

    /** Whether is interstitial enabled holds; set by [setFlag]. */
    fun isInterstitialEnabled(): Boolean = flags["is_interstitial_enabled"] ?: true

    /** Whether is banner enabled holds; set by [setFlag]. */
    fun isBannerEnabled(): Boolean = flags["is_banner_enabled"] ?: true

    /** Whether use contour detection v2 holds; set by [setFlag]. */
    fun useContourDetectionV2(): Boolean = flags["use_contour_detection_v2"] ?: true
}
