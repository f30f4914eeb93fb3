package purchase

/** Hears how a purchase started on the premium screen ended. */
interface PurchaseListener {
    fun onPurchaseSuccess(productId: String, orderId: String)
    fun onBillingDisconnected()
    fun displayErrorMessage(message: String)
}
