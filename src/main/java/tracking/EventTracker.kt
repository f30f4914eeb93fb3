package tracking

import timber.log.Timber

/** Event tracker of the legacy View screens: logs their analytics events. */
object EventTracker {
    private const val TAG = "EventTracker"

    /** Logs the analytics event named by the first argument. */
    fun logEvent(arg: String?, arg1: Any? = null) {
        Timber.tag(TAG).d("%s %s", arg, listOf<Any?>(arg1))
    }

    /** Logs the analytics event named by the first argument, with its named values. */
    fun logEventWithParams(arg: String?, vararg params: Pair<String, Any?>) {
        Timber.tag(TAG).d("%s %s", arg, params.toList())
    }
}
