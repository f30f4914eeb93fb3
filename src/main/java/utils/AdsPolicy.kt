package utils

/** Ads policy of the legacy View screens: holds their ad and feature switches (on unless set off with setFlag). */
object AdsPolicy {
    private val flags = mutableMapOf<String, Boolean>()

    /** Sets the flag behind one of the is/can/use checks, keyed by its snake-case name. */
    fun setFlag(key: String, value: Boolean) {
        flags[key] = value
    }

    /** Whether is ads allowed holds; set by [setFlag]. */
    fun isAdsAllowed(): Boolean = flags["is_ads_allowed"] ?: true
}
