package f

/** App settings of the legacy View screens: holds their ad and feature switches (on unless set off with setFlag). */
object AppSettings {
    private val flags = mutableMapOf<String, Boolean>()

    /** Sets the flag behind one of the is/can/use checks, keyed by its snake-case name. */
    fun setFlag(key: String, value: Boolean) {
        flags[key] = value
    }

    private val values = mutableMapOf<String, Any?>()

    fun instance(): AppSettings = this

    fun setFirstRun(enabled: Boolean) {
        flags["first_run"] = enabled
    }

    fun setAdsEnabled(enabled: Boolean) {
        flags["ads_enabled"] = enabled
    }

    fun setPremiumGate(enabled: Boolean) {
        flags["premium_gate"] = enabled
    }

    fun setShowSplash(enabled: Boolean) {
        flags["show_splash"] = enabled
    }

    fun setTutorial(enabled: Boolean) {
        flags["tutorial"] = enabled
    }
}
