package utils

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

    /** Whether can show holds; set by [setFlag]. */
    fun canShow(context: Context): Boolean = flags["can_show"] ?: true

    /** Whether can show ad holds; set by [setFlag]. */
    fun canShowAd(context: Context): Boolean = flags["can_show_ad"] ?: true

    /** Whether can show banner holds; set by [setFlag]. */
    fun canShowBanner(context: Context): Boolean = flags["can_show_banner"] ?: true
}
