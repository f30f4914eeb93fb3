package premium

import android.app.Activity
import android.content.Context
import callback.BillingCallback

/** Premium manager of the legacy View screens: holds their ad and feature switches (on unless set off with setFlag), keeps the values the remote config sets. */
object PremiumManager {
    private val flags = mutableMapOf<String, Boolean>()

    /** Sets the flag behind one of the is/can/use checks, keyed by its snake-case name. */
    fun setFlag(key: String, value: Boolean) {
        flags[key] = value
    }

    private val values = mutableMapOf<String, Any?>()

    fun get(): PremiumManager = this

    fun getInstance(): PremiumManager = this

    fun instance(): PremiumManager = this

    /** Whether is premium holds; set by [setFlag]. */
    fun isPremium(context: Context): Boolean = flags["is_premium"] ?: false

    /** Whether is purchased holds; set by [setFlag]. */
    fun isPurchased(context: Context): Boolean = flags["is_purchased"] ?: false

    private var billingCallback: BillingCallback? = null

    /** The screen that hears how the purchases it starts end. */
    fun register(callback: BillingCallback) {
        billingCallback = callback
    }

    fun setBillingListener(callback: BillingCallback) = register(callback)

    fun purchase(activity: Activity, productId: String?) = failPurchase(productId)

    fun purchaseLifetime(activity: Activity, productId: String) = failPurchase(productId)

    fun purchaseSubscription(activity: Activity, productId: String) = failPurchase(productId)

    /** There is no billing service: nothing is bought, and the screen hears why and that it ended. */
    private fun failPurchase(productId: String?) {
        billingCallback?.displayErrorMessage("Billing is unavailable: $productId was not purchased")
        billingCallback?.onUserCancelBilling()
    }
}
