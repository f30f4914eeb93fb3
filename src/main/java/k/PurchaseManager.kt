package k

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
    fun isPurchased(): Boolean = flags["is_purchased"] ?: false

    /** Whether has premium access holds; set by [setFlag]. */
    fun hasPremiumAccess(context: Context): Boolean = flags["has_premium_access"] ?: false
}
