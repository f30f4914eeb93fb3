package re

import timber.log.Timber

/** Event tracker of the legacy View screens: logs their analytics events. */
object EventTracker {
    private const val TAG = "EventTracker"

    /** Logs the analytics event named by the first argument. */
    fun track(arg: String?) {
        Timber.tag(TAG).d("%s %s", arg, listOf<Any?>())
    }
}
