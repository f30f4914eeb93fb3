// Stand-in for com.mobile.core's FirebaseAnalyticsPlugin. This is a stand-in: forwards events to
// a FirebaseAnalytics instance as a Bundle of parameters.
package com.mobile.core.analytics.plugin

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

/** Stand-in plugin that logs events to FirebaseAnalytics. */
class FirebaseAnalyticsPlugin(private val firebaseAnalytics: FirebaseAnalytics) : AnalyticsPlugin {
    override fun track(eventName: String, params: Map<String, Any?>) {
        val bundle = Bundle()
        params.forEach { (key, value) ->
            when (value) {
                null -> bundle.putString(key, null)
                is Int -> bundle.putLong(key, value.toLong())
                is Long -> bundle.putLong(key, value)
                is Float -> bundle.putDouble(key, value.toDouble())
                is Double -> bundle.putDouble(key, value)
                is Boolean -> bundle.putString(key, value.toString())
                else -> bundle.putString(key, value.toString())
            }
        }
        firebaseAnalytics.logEvent(eventName, bundle)
    }
}
