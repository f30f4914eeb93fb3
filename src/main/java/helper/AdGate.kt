package helper

import android.content.Context

/** Ad gate of the legacy View screens: holds their ad and feature switches (on unless set off with setFlag). */
object AdGate {
    private val flags = mutableMapOf<String, Boolean>()

    /** Sets the flag behind one of the is/can/use checks, keyed by its snake-case name. */
    fun setFlag(key: String, value: Boolean) {
        flags[key] = value
    }

    /** Whether can show holds; set by [setFlag]. */
    fun canShow(context: Context): Boolean = flags["can_show"] ?: true
}
