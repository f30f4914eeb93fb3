package callback

import android.content.Context

/** Scan event listener of the legacy View screens: holds their ad and feature switches (on unless set off with setFlag). */
object ScanEventListener {
    private val flags = mutableMapOf<String, Boolean>()

    /** Sets the flag behind one of the is/can/use checks, keyed by its snake-case name. */
    fun setFlag(key: String, value: Boolean) {
        flags[key] = value
    }

    /** Whether should show discount dialog holds; set by [setFlag]. */
    fun shouldShowDiscountDialog(context: Context): Boolean = flags["should_show_discount_dialog"] ?: true

    /** Records that the user left the discount offer. */
    fun onExitDiscount(context: Context) {
        setFlag("discount_exited", true)
    }
}
