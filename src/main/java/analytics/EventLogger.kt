package analytics

import timber.log.Timber

/** Event logger of the legacy View screens: logs their analytics events. */
object EventLogger {
    private const val TAG = "EventLogger"

    /** Logs the analytics event named by the first argument. */
    fun logEvent(arg: String?) {
        Timber.tag(TAG).d("%s %s", arg, listOf<Any?>())
    }
}
