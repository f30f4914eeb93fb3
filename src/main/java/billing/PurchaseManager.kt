package billing

import android.content.Context

/** Purchase manager of the legacy View screens: holds their ad and feature switches (on unless set off with setFlag). */
object PurchaseManager {
    private val flags = mutableMapOf<String, Boolean>()

    /** Sets the flag behind one of the is/can/use checks, keyed by its snake-case name. */
    fun setFlag(key: String, value: Boolean) {
        flags[key] = value
    }

    fun getInstance(): PurchaseManager = this

    /** Whether is purchased holds; set by [setFlag]. */
    fun isPurchased(context: Context? = null): Boolean = flags["is_purchased"] ?: false

    /** Whether has active purchase holds; set by [setFlag]. */
    fun hasActivePurchase(): Boolean = flags["has_active_purchase"] ?: false
}
