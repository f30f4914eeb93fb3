// Stand-in for com.mobile.core's ConsoleAnalyticsPlugin. This is a stand-in: writes each event
// to the log.
package com.mobile.core.analytics.plugin

import android.util.Log

/** Stand-in plugin that logs events. */
class ConsoleAnalyticsPlugin : AnalyticsPlugin {
    override fun track(eventName: String, params: Map<String, Any?>) {
        Log.d("Analytics", if (params.isEmpty()) eventName else "$eventName $params")
    }
}
