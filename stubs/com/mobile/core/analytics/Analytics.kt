// Stand-in for com.mobile.core's Analytics entry point. This is a stand-in: tracks an event with
// optional parameters through the AnalyticsMediator.
package com.mobile.core.analytics

/** Stand-in event tracker. */
object Analytics {
    @JvmStatic
    fun track(eventName: String, vararg params: Pair<String, Any?>) {
        AnalyticsMediator.getInstance().track(eventName, params.toMap())
    }
}
