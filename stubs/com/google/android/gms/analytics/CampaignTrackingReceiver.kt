// Stand-in for Google Analytics' CampaignTrackingReceiver (play-services-analytics, not served).
// This is a stand-in with no network: the install campaign it hears is logged to the in-memory
// analytics stand-in instead of being sent to Google Analytics.
package com.google.android.gms.analytics

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

/** Records the "referrer" of an INSTALL_REFERRER broadcast as the install campaign. */
open class CampaignTrackingReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val referrer = intent.getStringExtra("referrer") ?: return
        FirebaseAnalytics.getInstance(context).logEvent("campaign_details", Bundle().apply { putString("referrer", referrer) })
    }
}
