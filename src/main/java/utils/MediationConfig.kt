package utils

import com.zenbenix.simplescan.scanpdf.utils.SubscriptionUtils
import java.util.Locale

/** Prices shown on the discount offer, as the store states them. */
object MediationConfig {
    /** The price of [productId] with currency; empty while the store has not told it. */
    fun getPrice(productId: String, productType: Int): String =
        SubscriptionUtils.getPriceWithCurrency(productId, productType)

    /** The price before the discount: the price of [productId] divided by [rate]. */
    fun getOriginalPrice(productId: String, rate: Double, productType: Int): String {
        val price = getPrice(productId, productType)
        val number = Regex("[0-9]+([.,][0-9]+)?").find(price) ?: return price
        val value = number.value.replace(',', '.').toDoubleOrNull() ?: return price
        return price.replaceRange(number.range, String.format(Locale.US, "%.2f", value / rate))
    }
}
