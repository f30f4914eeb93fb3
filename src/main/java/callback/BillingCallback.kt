package callback

/** Hears how a discounted subscription purchase ended. */
interface BillingCallback {
    fun displayErrorMessage(message: String?)
    fun onUserCancelBilling()
    fun onPurchaseSuccess(productId: String?, purchaseToken: String?)
}
