package utils

/** Ads config of the legacy View screens: holds their ad and feature switches (on unless set off with setFlag). */
object AdsConfig {
    private val flags = mutableMapOf<String, Boolean>()

    /** Sets the flag behind one of the is/can/use checks, keyed by its snake-case name. */
    fun setFlag(key: String, value: Boolean) {
        flags[key] = value
    }

    /** Whether is native enabled holds; set by [setFlag]. */
    fun isNativeEnabled(): Boolean = flags["is_native_enabled"] ?: true

    /** Whether is fullscreen showing holds; set by [setFlag]. */
    fun isFullscreenShowing(): Boolean = flags["is_fullscreen_showing"] ?: true

    /** Whether is native result enabled holds; set by [setFlag]. */
    fun isNativeResultEnabled(): Boolean = flags["is_native_result_enabled"] ?: true

    /** Whether is interstitial showing holds; set by [setFlag]. */
    fun isInterstitialShowing(): Boolean = flags["is_interstitial_showing"] ?: true
}
