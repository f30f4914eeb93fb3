package util

/** Debug flags of the legacy View screens: holds their ad and feature switches (on unless set off with setFlag). */
object DebugFlags {
    private val flags = mutableMapOf<String, Boolean>()

    /** Sets the flag behind one of the is/can/use checks, keyed by its snake-case name. */
    fun setFlag(key: String, value: Boolean) {
        flags[key] = value
    }

    /** Whether is ad enabled holds; set by [setFlag]. */
    fun isAdEnabled(): Boolean = flags["is_ad_enabled"] ?: true

    /** Whether is first open enabled holds; set by [setFlag]. */
    fun isFirstOpenEnabled(): Boolean = flags["is_first_open_enabled"] ?: true
}
