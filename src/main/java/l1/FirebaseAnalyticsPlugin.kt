/*
 * Logs each analytics event to Firebase with its parameters copied into a Bundle.
 */
package l1

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

/** Analytics plugin that forwards each event to Firebase Analytics. */
class FirebaseAnalyticsPlugin(private val firebaseAnalytics: FirebaseAnalytics) : AnalyticsPlugin() {
    override fun log(event: String, params: Map<String, Any?>) {
        val bundle = Bundle()
        // Every value is stored as text: 3 becomes "3", and null stays null.
        params.forEach { (key, value) -> bundle.putString(key, value?.toString()) }
        firebaseAnalytics.logEvent(event, bundle)
    }
}
