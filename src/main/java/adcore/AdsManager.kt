package adcore

/** Ads manager of the legacy View screens: holds their ad and feature switches (on unless set off with setFlag). */
object AdsManager {
    private val flags = mutableMapOf<String, Boolean>()

    /** Sets the flag behind one of the is/can/use checks, keyed by its snake-case name. */
    fun setFlag(key: String, value: Boolean) {
        flags[key] = value
    }

    private val values = mutableMapOf<String, Any?>()

    fun getInstance(): AdsManager = this

    fun setAdsEnabled(enabled: Boolean) {
        flags["ads_enabled"] = enabled
    }
}
