package utils

import timber.log.Timber

/** Event tracker of the legacy View screens: logs their analytics events. */
object EventTracker {
    private const val TAG = "EventTracker"

    /** Logs the analytics event named by the first argument. */
    fun logEvent(arg: String?, arg1: String? = null, arg2: Any? = null) {
        Timber.tag(TAG).d("%s %s", arg, listOf<Any?>(arg1, arg2))
    }

    /** Logs the "track_ad_click" analytics event. */
    fun trackAdClick() {
        Timber.tag(TAG).d("%s %s", "ad_click", listOf<Any?>())
    }

    /** Logs the "log_capture" analytics event. */
    fun logCapture(arg: Any?, arg1: Any?) {
        Timber.tag(TAG).d("%s %s", "capture", listOf<Any?>(arg, arg1))
    }
}
