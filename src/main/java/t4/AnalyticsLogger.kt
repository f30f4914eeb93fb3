package t4

import android.content.Context
import timber.log.Timber

/** Analytics logger of the legacy View screens: logs their analytics events. */
object AnalyticsLogger {
    private const val TAG = "AnalyticsLogger"

    /** Starts logging for the app of [context]. */
    fun start(context: Context) {
        Timber.tag(TAG).d("analytics started for %s", context.packageName)
    }

    /** Logs the "log_scan_started" analytics event. */
    fun logScanStarted(arg: Any?) {
        Timber.tag(TAG).d("%s %s", "scan_started", listOf<Any?>(arg))
    }

    /** Logs the analytics event named by the first argument. */
    fun logEvent(arg: String?) {
        Timber.tag(TAG).d("%s %s", arg, listOf<Any?>())
    }

    /** Logs the "log_batch_scan" analytics event. */
    fun logBatchScan() {
        Timber.tag(TAG).d("%s %s", "batch_scan", listOf<Any?>())
    }

    /** Logs the "log_scan_completed" analytics event. */
    fun logScanCompleted(arg: Any?) {
        Timber.tag(TAG).d("%s %s", "scan_completed", listOf<Any?>(arg))
    }

    /** Logs the "log_confirm_share_cancel" analytics event. */
    fun logConfirmShareCancel() {
        Timber.tag(TAG).d("%s %s", "confirm_share_cancel", listOf<Any?>())
    }

    /** Logs the "log_add_click" analytics event. */
    fun logAddClick() {
        Timber.tag(TAG).d("%s %s", "add_click", listOf<Any?>())
    }

    /** Logs the "log_extract_click" analytics event. */
    fun logExtractClick() {
        Timber.tag(TAG).d("%s %s", "extract_click", listOf<Any?>())
    }

    /** Logs the "log_edit_click" analytics event. */
    fun logEditClick() {
        Timber.tag(TAG).d("%s %s", "edit_click", listOf<Any?>())
    }

    /** Logs the "log_fill_sign_click" analytics event. */
    fun logFillSignClick() {
        Timber.tag(TAG).d("%s %s", "fill_sign_click", listOf<Any?>())
    }

    /** Logs the "log_add_page" analytics event. */
    fun logAddPage() {
        Timber.tag(TAG).d("%s %s", "add_page", listOf<Any?>())
    }

    /** Logs the analytics event named by the first argument. */
    fun logSubscriptionSource(arg: String?) {
        Timber.tag(TAG).d("%s %s", arg, listOf<Any?>())
    }

    /** Logs the "log_share_click" analytics event. */
    fun logShareClick() {
        Timber.tag(TAG).d("%s %s", "share_click", listOf<Any?>())
    }

    /** Logs the "log_share_popup" analytics event. */
    fun logSharePopup() {
        Timber.tag(TAG).d("%s %s", "share_popup", listOf<Any?>())
    }

    /** Logs the "log_share_link" analytics event. */
    fun logShareLink() {
        Timber.tag(TAG).d("%s %s", "share_link", listOf<Any?>())
    }

    /** Logs the "log_share_images_click" analytics event. */
    fun logShareImagesClick() {
        Timber.tag(TAG).d("%s %s", "share_images_click", listOf<Any?>())
    }

    /** Logs the "log_share_images" analytics event. */
    fun logShareImages() {
        Timber.tag(TAG).d("%s %s", "share_images", listOf<Any?>())
    }

    /** Logs the "log_share_pdf" analytics event. */
    fun logSharePdf() {
        Timber.tag(TAG).d("%s %s", "share_pdf", listOf<Any?>())
    }

    /** Logs the "log_save_click" analytics event. */
    fun logSaveClick() {
        Timber.tag(TAG).d("%s %s", "save_click", listOf<Any?>())
    }
}
