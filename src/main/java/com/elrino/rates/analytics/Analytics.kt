package com.elrino.rates.analytics

/** Event tracking of the rating module, sent through the app's analytics. */
object Analytics {
    fun track(eventName: String, vararg params: Pair<String, Any?>) {
        com.mobile.core.analytics.Analytics.track(eventName, *params)
    }
}
