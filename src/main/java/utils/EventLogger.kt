package utils

import timber.log.Timber

/** Event logger of the legacy View screens: logs their analytics events. */
object EventLogger {
    private const val TAG = "EventLogger"

    /** Logs the "log_crop_apply" analytics event. */
    fun logCropApply(arg: Any?) {
        Timber.tag(TAG).d("%s %s", "crop_apply", listOf<Any?>(arg))
    }

    /** Logs the "log_banner_crop_loaded" analytics event. */
    fun logBannerCropLoaded() {
        Timber.tag(TAG).d("%s %s", "banner_crop_loaded", listOf<Any?>())
    }

    /** Logs the "log_crop_full_clicked" analytics event. */
    fun logCropFullClicked() {
        Timber.tag(TAG).d("%s %s", "crop_full_clicked", listOf<Any?>())
    }

    /** Logs the "log_crop_restore_clicked" analytics event. */
    fun logCropRestoreClicked() {
        Timber.tag(TAG).d("%s %s", "crop_restore_clicked", listOf<Any?>())
    }
}
