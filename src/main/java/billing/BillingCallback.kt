package billing

/** Hears how a subscription purchase ended: the same listener as [callback.BillingCallback]. */
typealias BillingCallback = callback.BillingCallback
