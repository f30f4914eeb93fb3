// Stand-in for the Apero SDK's FirebaseAnalyticsUtil. This is a stand-in: it only takes the
// (stand-in) FirebaseAnalytics instance of the app.
package com.ads.control.event

import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics

/** Stand-in: binds the SDK's analytics to the app's in-memory FirebaseAnalytics. */
object FirebaseAnalyticsUtil {
    var firebaseAnalytics: FirebaseAnalytics? = null
        private set

    @JvmStatic
    fun init(context: Context) {
        firebaseAnalytics = FirebaseAnalytics.getInstance(context)
    }
}
