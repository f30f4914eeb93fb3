package billing

import android.content.Context
import com.ads.control.billing.AppPurchase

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

    /** The billing here answers at once (never paid), so its setup is always finished. */
    val initBillingFinish: Boolean
        get() = true

    /** Hands [listener] the premium state (1 premium, 0 not) once billing is set up: at once here. */
    fun setBillingListener(listener: (Int) -> Unit, timeoutMillis: Long) {
        listener(if (isPurchased()) 1 else 0)
    }

    /** Consumes a bought test product; there never is one, so nothing changes. */
    fun consumePurchase(productId: String): Boolean = AppPurchase.getInstance().consumePurchase(productId)
}
