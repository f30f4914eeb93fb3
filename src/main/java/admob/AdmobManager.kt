package admob

/** Admob manager of the legacy View screens: holds their ad and feature switches (on unless set off with setFlag). */
object AdmobManager {
    private val flags = mutableMapOf<String, Boolean>()

    /** Sets the flag behind one of the is/can/use checks, keyed by its snake-case name. */
    fun setFlag(key: String, value: Boolean) {
        flags[key] = value
    }

    private val values = mutableMapOf<String, Any?>()

    fun getInstance(): AdmobManager = this

    fun setAppResumeEnabled(enabled: Boolean) {
        flags["app_resume_enabled"] = enabled
    }
}
