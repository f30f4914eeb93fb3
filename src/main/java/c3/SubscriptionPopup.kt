package c3

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.zenbenix.simplescan.scanpdf.R
import com.zenbenix.simplescan.scanpdf.activity.subscription.SubscriptionActivity
import utils.AnalyticsLogger

/**
 * Offers a free user the subscription in a popup. Subscribing opens the subscription screen;
 * [buySuccess] runs only for a purchase that went through (the billing here completes none), and
 * [buyLater] when the user declines. The ids name the events logged for each choice.
 */
object SubscriptionPopup {
    fun show(
        context: Context,
        screen: String,
        isOnboardedInSubscription: Boolean,
        cancelId: String,
        buyId: String,
        successBuyYearId: String,
        successBuyMonthId: String,
        isFromCamera: Boolean,
        buyLater: () -> Unit,
        buySuccess: () -> Unit,
    ) {
        AlertDialog.Builder(context)
            .setMessage(R.string.legacy_c_subscription_message)
            .setPositiveButton(R.string.legacy_c_upgrade) { _, _ ->
                AnalyticsLogger.logEvent(buyId)
                SubscriptionActivity.start(context, fromToText = screen == "toText")
            }
            .setNegativeButton(R.string.cancel) { _, _ ->
                AnalyticsLogger.logEvent(cancelId)
                buyLater()
            }
            .setOnCancelListener { buyLater() }
            .show()
    }
}
