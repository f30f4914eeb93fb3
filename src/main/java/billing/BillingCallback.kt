package billing

/** Hears how a subscription purchase ended. */
interface BillingCallback {
    fun displayErrorMessage(message: String?)
    fun onUserCancelBilling()
    fun onPurchaseSuccess(productId: String?, purchaseToken: String?)
}
