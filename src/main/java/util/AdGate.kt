package util

import android.content.Context

/** Ad gate of the legacy View screens: holds their ad and feature switches (on unless set off with setFlag). */
object AdGate {
    private val flags = mutableMapOf<String, Boolean>()

    /** Sets the flag behind one of the is/can/use checks, keyed by its snake-case name. */
    fun setFlag(key: String, value: Boolean) {
        flags[key] = value
    }

    /** Whether is allowed holds; set by [setFlag]. */
    fun isAllowed(context: Context): Boolean = flags["is_allowed"] ?: true
}
