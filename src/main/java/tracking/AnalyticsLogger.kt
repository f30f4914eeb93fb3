package tracking

import timber.log.Timber

/** Analytics logger of the legacy View screens: logs their analytics events. */
object AnalyticsLogger {
    private const val TAG = "AnalyticsLogger"

    /** Logs the analytics event named by the first argument. */
    fun logEvent(arg: String?, arg1: Any?) {
        Timber.tag(TAG).d("%s %s", arg, listOf<Any?>(arg1))
    }
}
