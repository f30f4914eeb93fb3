package t4

import android.content.Context

/** Ads policy of the legacy View screens: holds their ad and feature switches (on unless set off with setFlag). */
object AdsPolicy {
    private val flags = mutableMapOf<String, Boolean>()

    /** Sets the flag behind one of the is/can/use checks, keyed by its snake-case name. */
    fun setFlag(key: String, value: Boolean) {
        flags[key] = value
    }

    /** Whether can show ads holds; set by [setFlag]. */
    fun canShowAds(context: Context): Boolean = flags["can_show_ads"] ?: true
}
