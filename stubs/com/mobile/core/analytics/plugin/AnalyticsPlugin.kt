// Stand-in for com.mobile.core's analytics plugin interface. This is a stand-in: one destination
// of tracked events.
package com.mobile.core.analytics.plugin

/** Stand-in analytics destination. */
interface AnalyticsPlugin {
    fun track(eventName: String, params: Map<String, Any?>)
}
