package helper

import timber.log.Timber

/** Analytics tracker of the legacy View screens: logs their analytics events. */
object AnalyticsTracker {
    private const val TAG = "AnalyticsTracker"

    /** Logs the "log_all_files_permission_result" analytics event. */
    fun logAllFilesPermissionResult(arg: Any?) {
        Timber.tag(TAG).d("%s %s", "all_files_permission_result", listOf<Any?>(arg))
    }

    /** Logs the analytics event named by the first argument. */
    fun logScreen(arg: String?) {
        Timber.tag(TAG).d("%s %s", arg, listOf<Any?>())
    }

    /** Logs the analytics event named by the first argument. */
    fun logEvent(arg: String?, arg1: String?, arg2: Any?) {
        Timber.tag(TAG).d("%s %s", arg, listOf<Any?>(arg1, arg2))
    }
}
