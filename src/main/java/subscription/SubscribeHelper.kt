package subscription

import android.app.Activity
import billing.PremiumManager
import com.zenbenix.simplescan.scanpdf.activity.subscription.SubscriptionActivity
import utils.AnalyticsLogger

/** Subscribe helper of the legacy View screens: gates a premium action behind the subscription. */
object SubscribeHelper {

    /**
     * Runs [onSubscribed] for a subscriber. Anyone else is sent to the subscription screen
     * ([clickEvent] is logged) and the action waits for a try after subscribing. [source] names the
     * feature asking; [closeEvent], [yearEvent] and [monthEvent] are the events of that screen.
     */
    fun subscribe(
        activity: Activity,
        source: String,
        fromFirstOpen: Boolean,
        clickEvent: String,
        closeEvent: String,
        yearEvent: String,
        monthEvent: String,
        onSubscribed: () -> Unit
    ) {
        if (PremiumManager.getInstance().isPremium()) {
            onSubscribed()
            return
        }
        AnalyticsLogger.logEvent(clickEvent)
        activity.startActivity(
            SubscriptionActivity.createIntent(activity, fromTopBar = false, fromSaveFile = true, fromToText = false)
        )
    }
}
