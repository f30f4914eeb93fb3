package helper

import timber.log.Timber

/** Analytics logger of the legacy View screens: logs their analytics events. */
object AnalyticsLogger {
    private const val TAG = "AnalyticsLogger"

    /** Logs the analytics event named by the first argument. */
    fun logEvent(arg: String?) {
        Timber.tag(TAG).d("%s %s", arg, listOf<Any?>())
    }

    /** Logs the "log_ad_dismissed" analytics event. */
    fun logAdDismissed() {
        Timber.tag(TAG).d("%s %s", "ad_dismissed", listOf<Any?>())
    }

    /** Logs the "log_scan_type_selected" analytics event. */
    fun logScanTypeSelected(arg: Any?) {
        Timber.tag(TAG).d("%s %s", "scan_type_selected", listOf<Any?>(arg))
    }

    /** Logs the "log_batch_scan" analytics event. */
    fun logBatchScan() {
        Timber.tag(TAG).d("%s %s", "batch_scan", listOf<Any?>())
    }

    /** Logs the "log_scan_event" analytics event. */
    fun logScanEvent(arg: Any?) {
        Timber.tag(TAG).d("%s %s", "scan_event", listOf<Any?>(arg))
    }

    /** Logs the analytics event named by the first argument. */
    fun logScreen(arg: String?) {
        Timber.tag(TAG).d("%s %s", arg, listOf<Any?>())
    }
}
