package util

import timber.log.Timber

/** Analytics logger of the legacy View screens: logs their analytics events. */
object AnalyticsLogger {
    private const val TAG = "AnalyticsLogger"

    val instance: AnalyticsLogger get() = this

    /** Logs the "log_permission_result" analytics event. */
    fun logPermissionResult(arg: Any?) {
        Timber.tag(TAG).d("%s %s", "permission_result", listOf<Any?>(arg))
    }

    /** Logs the analytics event named by the first argument. */
    fun logScreen(arg: String?) {
        Timber.tag(TAG).d("%s %s", arg, listOf<Any?>())
    }

    /** Logs the analytics event named by the first argument. */
    fun eventClick(arg: String?, arg1: String?, arg2: Any?) {
        Timber.tag(TAG).d("%s %s", arg, listOf<Any?>(arg1, arg2))
    }
}
