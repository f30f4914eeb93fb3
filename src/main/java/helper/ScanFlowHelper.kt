package helper

import android.content.Context

/** Scan flow helper of the legacy View screens: holds their ad and feature switches (on unless set off with setFlag). */
object ScanFlowHelper {
    private val flags = mutableMapOf<String, Boolean>()

    /** Sets the flag behind one of the is/can/use checks, keyed by its snake-case name. */
    fun setFlag(key: String, value: Boolean) {
        flags[key] = value
    }

    /** Whether should show discount holds; set by [setFlag]. */
    fun shouldShowDiscount(context: Context): Boolean = flags["should_show_discount"] ?: true

    /** Whether has seen discount holds; set by [setFlag]. */
    fun hasSeenDiscount(context: Context): Boolean = flags["has_seen_discount"] ?: false
}
