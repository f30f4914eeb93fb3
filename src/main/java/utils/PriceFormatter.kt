package utils

import com.zenbenix.simplescan.scanpdf.utils.SubscriptionUtils

/** Texts for subscription prices. */
object PriceFormatter {
    /** The store price of subscription [productId] with its currency; empty when unknown. */
    fun formatDuration(productId: String?): String =
        productId?.let { SubscriptionUtils.getPriceWithCurrency(it) }.orEmpty()
}
