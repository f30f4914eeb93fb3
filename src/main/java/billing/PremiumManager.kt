package billing

import android.app.Activity
import android.content.Context
import com.ads.control.billing.AppPurchase
import listener.BillingListener
import purchase.PurchaseListener

/** Premium manager of the legacy View screens: holds their ad and feature switches (on unless set off with setFlag). */
object PremiumManager {
    private val flags = mutableMapOf<String, Boolean>()

    private var purchaseListener: PurchaseListener? = null

    /** Keeps the premium screen that hears how a purchase started there ends. */
    fun setupBilling(listener: PurchaseListener) {
        purchaseListener = listener
    }

    /** Price of [productId] as the billing service states it (none without one). */
    fun getProductPrice(productId: String): String = AppPurchase.getInstance().getPrice(productId)

    /** A purchase attempt: there is no billing service, so nothing is bought and the screen hears why. */
    fun buyPremium(activity: Activity, productId: String) {
        purchaseListener?.displayErrorMessage("Billing is unavailable: $productId was not purchased")
    }

    private var billingListener: BillingListener? = null

    /** Adds the first-open subscription screen as the one that hears how its purchases end. */
    fun addListener(listener: BillingListener) {
        billingListener = listener
    }

    /** A subscription attempt: there is no billing service, so nothing is bought and the screen hears why. */
    fun purchase(activity: Activity, productId: String?) {
        billingListener?.displayErrorMessage("Billing is unavailable: $productId was not purchased")
        billingListener?.onUserCancelBilling()
    }

    /** Sets the flag behind one of the is/can/use checks, keyed by its snake-case name. */
    fun setFlag(key: String, value: Boolean) {
        flags[key] = value
    }

    @get:JvmName("instanceValue")
    val instance: PremiumManager get() = this

    fun get(): PremiumManager = this

    @JvmStatic
    fun getInstance(): PremiumManager = this

    fun instance(): PremiumManager = this

    /** Whether is premium holds; set by [setFlag]. */
    fun isPremium(): Boolean = flags["is_premium"] ?: false

    /** Whether check purchase holds; set by [setFlag]. */
    fun checkPurchase(context: Context): Boolean = flags["check_purchase"] ?: false

    /** Whether is purchased holds; set by [setFlag]. */
    fun isPurchased(): Boolean = flags["is_purchased"] ?: false

    fun isPurchased(context: Context): Boolean = isPurchased()

    /** Whether can use feature holds; set by [setFlag]. */
    fun canUseFeature(context: Context): Boolean = flags["can_use_feature"] ?: true
}
