package listener

/** Hears how a one-time purchase ended. */
interface PurchaseListener {
    fun onPaymentSuccess(sku: String?, purchaseToken: String?)
    fun showErrorMessage(msg: String?)
}
