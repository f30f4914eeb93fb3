package logging

import timber.log.Timber

/** App logger of the legacy View screens: logs their analytics events. */
object AppLogger {
    private const val TAG = "AppLogger"

    /** Logs the analytics event named by the first argument. */
    fun log(arg: String?) {
        Timber.tag(TAG).d("%s %s", arg, listOf<Any?>())
    }
}
