package intro

import android.content.Context

/** Intro helper of the legacy View screens: holds their ad and feature switches (on unless set off with setFlag). */
object IntroHelper {
    private val flags = mutableMapOf<String, Boolean>()

    /** Sets the flag behind one of the is/can/use checks, keyed by its snake-case name. */
    fun setFlag(key: String, value: Boolean) {
        flags[key] = value
    }

    /** Whether should show holds; set by [setFlag]. */
    fun shouldShow(context: Context, arg: String?): Boolean = flags["should_show"] ?: true
}
