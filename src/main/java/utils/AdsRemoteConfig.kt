package utils

/** Ads remote config of the legacy View screens: holds their ad and feature switches (on unless set off with setFlag). */
object AdsRemoteConfig {
    private val flags = mutableMapOf<String, Boolean>()

    /** Sets the flag behind one of the is/can/use checks, keyed by its snake-case name. */
    fun setFlag(key: String, value: Boolean) {
        flags[key] = value
    }

    /** Whether is native tutorial enabled holds; set by [setFlag]. */
    fun isNativeTutorialEnabled(): Boolean = flags["is_native_tutorial_enabled"] ?: true

    /** Whether is banner tutorial enabled holds; set by [setFlag]. */
    fun isBannerTutorialEnabled(): Boolean = flags["is_banner_tutorial_enabled"] ?: true

    /** Whether is interstitial tutorial enabled holds; set by [setFlag]. */
    fun isInterstitialTutorialEnabled(): Boolean = flags["is_interstitial_tutorial_enabled"] ?: true
}
