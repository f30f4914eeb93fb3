package l1

import timber.log.Timber

/** Receives the analytics events of the app; this base writes them to the log. */
open class AnalyticsPlugin {
    open fun onAttached() {}

    open fun log(event: String, params: Map<String, Any?>) {
        Timber.tag("Analytics").d("%s %s", event, params)
    }
}
