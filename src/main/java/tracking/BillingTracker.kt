package tracking

import android.content.Context

/** Billing tracker of the legacy View screens: helps the legacy screens. */
object BillingTracker {
    val instance: BillingTracker get() = this


}
