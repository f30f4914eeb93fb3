package com.zenbenix.simplescan.scanpdf.utils

import com.ads.control.billing.AppPurchase

/**
 * Prices of the store products for display.
 */
object SubscriptionUtils {
    /** A one-time (in-app) product. */
    const val TYPE_IN_APP = 1

    /** A subscription. */
    const val TYPE_SUBSCRIPTION = 2

    /**
     * The formatted price with currency of [productId], a subscription unless [productType] says
     * [TYPE_IN_APP]; empty while the store has not told it.
     */
    fun getPriceWithCurrency(productId: String, productType: Int = TYPE_SUBSCRIPTION): String =
        AppPurchase.getInstance().getPrice(productId).orEmpty()
}
