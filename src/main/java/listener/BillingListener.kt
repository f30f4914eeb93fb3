package listener

/** Hears how a first-open subscription purchase ended. */
interface BillingListener {
    fun onPurchaseSuccess(productId: String?, orderId: String?)
    fun displayErrorMessage(message: String?)
    fun onUserCancelBilling()
}
