package t4

/** Debug flags of the legacy View screens: holds their ad and feature switches (on unless set off with setFlag). */
object DebugFlags {
    private val flags = mutableMapOf<String, Boolean>()

    /** Sets the flag behind one of the is/can/use checks, keyed by its snake-case name. */
    fun setFlag(key: String, value: Boolean) {
        flags[key] = value
    }

    /** Whether is enabled holds; set by [setFlag]. */
    fun isEnabled(): Boolean = flags["is_enabled"] ?: true

    /** Whether is banner enabled holds; set by [setFlag]. */
    fun isBannerEnabled(): Boolean = flags["is_banner_enabled"] ?: true
}
