package billing

import android.content.Context

/** Billing manager of the legacy View screens: holds their ad and feature switches (on unless set off with setFlag), keeps the values the remote config sets. */
object BillingManager {
    private val flags = mutableMapOf<String, Boolean>()

    /** Sets the flag behind one of the is/can/use checks, keyed by its snake-case name. */
    fun setFlag(key: String, value: Boolean) {
        flags[key] = value
    }

    private val values = mutableMapOf<String, Any?>()

    fun getInstance(): BillingManager = this

    fun setPurchaseListener(context: Context) {
        values["purchase_listener"] = context
    }

    /** Whether is purchased holds; set by [setFlag]. */
    fun isPurchased(): Boolean = flags["is_purchased"] ?: false
}
