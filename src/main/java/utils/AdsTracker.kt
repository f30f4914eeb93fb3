package utils

import timber.log.Timber

/** Ads tracker of the legacy View screens: logs their analytics events. */
object AdsTracker {
    private const val TAG = "AdsTracker"

    /** Logs the "track_share" analytics event. */
    fun trackShare() {
        Timber.tag(TAG).d("%s %s", "share", listOf<Any?>())
    }

    /** Logs the "track_home" analytics event. */
    fun trackHome() {
        Timber.tag(TAG).d("%s %s", "home", listOf<Any?>())
    }

    /** Logs the "track_open" analytics event. */
    fun trackOpen() {
        Timber.tag(TAG).d("%s %s", "open", listOf<Any?>())
    }

    /** Logs the "track_stop" analytics event. */
    fun trackStop() {
        Timber.tag(TAG).d("%s %s", "stop", listOf<Any?>())
    }
}
