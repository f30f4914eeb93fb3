package helper

/** Ad config helper of the legacy View screens: holds their ad and feature switches (on unless set off with setFlag). */
object AdConfigHelper {
    private val flags = mutableMapOf<String, Boolean>()

    /** Sets the flag behind one of the is/can/use checks, keyed by its snake-case name. */
    fun setFlag(key: String, value: Boolean) {
        flags[key] = value
    }

    /** Whether is native language enabled holds; set by [setFlag]. */
    fun isNativeLanguageEnabled(): Boolean = flags["is_native_language_enabled"] ?: true
}
