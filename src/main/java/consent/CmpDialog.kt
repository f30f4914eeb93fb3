package consent

import android.content.Context

/** Cmp dialog of the legacy View screens: holds their ad and feature switches (on unless set off with setFlag). */
object CmpDialog {
    private val flags = mutableMapOf<String, Boolean>()

    /** Sets the flag behind one of the is/can/use checks, keyed by its snake-case name. */
    fun setFlag(key: String, value: Boolean) {
        flags[key] = value
    }

    /** Whether can request ads holds; set by [setFlag]. */
    @JvmStatic
    fun canRequestAds(context: Context): Boolean = flags["can_request_ads"] ?: true

    /** Whether should show holds; set by [setFlag]. */
    fun shouldShow(context: Context): Boolean = flags["should_show"] ?: true
}
