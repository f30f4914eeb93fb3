package l4

/** Purchase repo of the legacy View screens: helps the legacy screens. */
object PurchaseRepo {
    fun getInstance(): PurchaseRepo = this


}
