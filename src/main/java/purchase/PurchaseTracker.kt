package purchase

import android.content.Context
import timber.log.Timber

/** Purchase tracker of the legacy View screens: logs their analytics events. */
object PurchaseTracker {
    private const val TAG = "PurchaseTracker"

    /** Logs the "track_purchase" analytics event. */
    fun trackPurchase(context: Context) {
        Timber.tag(TAG).d("%s %s", "purchase", listOf<Any?>(context))
    }
}
