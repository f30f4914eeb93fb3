package utils

/** Network util of the legacy View screens: holds their ad and feature switches (on unless set off with setFlag). */
object NetworkUtil {
    private val flags = mutableMapOf<String, Boolean>()

    /** Sets the flag behind one of the is/can/use checks, keyed by its snake-case name. */
    fun setFlag(key: String, value: Boolean) {
        flags[key] = value
    }

    /** Whether is online holds; set by [setFlag]. */
    fun isOnline(): Boolean = flags["is_online"] ?: true
}
