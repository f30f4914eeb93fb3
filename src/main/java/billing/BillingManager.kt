package billing

import android.app.Activity
import listener.PurchaseListener

/** Billing manager of the legacy View screens: holds their ad and feature switches (on unless set off with setFlag), keeps the values the remote config sets. */
object BillingManager {
    private val flags = mutableMapOf<String, Boolean>()

    /** Sets the flag behind one of the is/can/use checks, keyed by its snake-case name. */
    fun setFlag(key: String, value: Boolean) {
        flags[key] = value
    }

    private val values = mutableMapOf<String, Any?>()

    fun getInstance(): BillingManager = this

    /** The Google account last signed in, for the screens that show it. */
    val signInLiveData = androidx.lifecycle.MutableLiveData<com.google.android.gms.auth.api.signin.GoogleSignInAccount?>()

    private var purchaseListener: PurchaseListener? = null

    /** The screen that hears how the purchases it starts end. */
    fun setPurchaseListener(listener: PurchaseListener) {
        purchaseListener = listener
    }

    /** There is no billing service: nothing is bought, and the screen hears why. */
    fun purchase(activity: Activity, productId: String) {
        purchaseListener?.showErrorMessage("Billing is unavailable: $productId was not purchased")
    }

    /** Whether is purchased holds; set by [setFlag]. */
    fun isPurchased(): Boolean = flags["is_purchased"] ?: false
}
