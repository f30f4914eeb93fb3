package billing

import android.content.Context

/** Billing of the legacy View screens: holds their ad and feature switches (on unless set off with setFlag). */
object Billing {
    private val flags = mutableMapOf<String, Boolean>()

    /** Sets the flag behind one of the is/can/use checks, keyed by its snake-case name. */
    fun setFlag(key: String, value: Boolean) {
        flags[key] = value
    }

    fun getInstance(): Billing = this

    /** Whether is purchased holds; set by [setFlag]. */
    fun isPurchased(context: Context): Boolean = flags["is_purchased"] ?: false
}
