package utils

import timber.log.Timber

/** Analytics tracker of the legacy View screens: logs their analytics events. */
object AnalyticsTracker {
    private const val TAG = "AnalyticsTracker"

    /** Logs the "track_ad_dismissed" analytics event. */
    fun trackAdDismissed() {
        Timber.tag(TAG).d("%s %s", "ad_dismissed", listOf<Any?>())
    }

    /** Logs the "track_event" analytics event. */
    fun trackEvent(arg: Any?) {
        Timber.tag(TAG).d("%s %s", "event", listOf<Any?>(arg))
    }

    /** Logs the "track_ad_shown" analytics event. */
    fun trackAdShown() {
        Timber.tag(TAG).d("%s %s", "ad_shown", listOf<Any?>())
    }
}
