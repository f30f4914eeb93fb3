package tracking

import android.content.Context
import timber.log.Timber

/** Billing tracker of the legacy View screens: logs their purchases. */
object BillingTracker {
    private const val TAG = "BillingTracker"

    val instance: BillingTracker get() = this

    /** Logs that a purchase was made on [context]'s screen. */
    fun markPurchased(context: Context) {
        Timber.tag(TAG).d("%s %s", "purchase", listOf<Any?>(context.javaClass.simpleName))
    }
}
