package l4

/** Billing manager of the legacy View screens: helps the legacy screens. */
object BillingManager {
    fun getInstance(): BillingManager = this


}
