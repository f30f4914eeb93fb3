package utils

import timber.log.Timber

/** Analytics logger of the legacy View screens: logs their analytics events. */
object AnalyticsLogger {
    private const val TAG = "AnalyticsLogger"

    /** Logs the analytics event named by the first argument. */
    fun logScreen(arg: String?) {
        Timber.tag(TAG).d("%s %s", arg, listOf<Any?>())
    }

    /** Logs the analytics event named by the first argument. */
    fun logEvent(arg: String?) {
        Timber.tag(TAG).d("%s %s", arg, listOf<Any?>())
    }

    /** Logs the analytics event named by the first argument. */
    fun logSubscriptionEvent(arg: String?) {
        Timber.tag(TAG).d("%s %s", arg, listOf<Any?>())
    }

    /** Logs the analytics event named by the first argument. */
    fun logClick(arg: String?) {
        Timber.tag(TAG).d("%s %s", arg, listOf<Any?>())
    }

    /** Logs the "log_save" analytics event. */
    fun logSave(arg: Any?) {
        Timber.tag(TAG).d("%s %s", "save", listOf<Any?>(arg))
    }

    /** Logs the "log_crop_next" analytics event. */
    fun logCropNext(arg: Any?) {
        Timber.tag(TAG).d("%s %s", "crop_next", listOf<Any?>(arg))
    }

    /** Logs the "log_full_page_crop" analytics event. */
    fun logFullPageCrop() {
        Timber.tag(TAG).d("%s %s", "full_page_crop", listOf<Any?>())
    }

    /** Logs the "log_auto_crop" analytics event. */
    fun logAutoCrop() {
        Timber.tag(TAG).d("%s %s", "auto_crop", listOf<Any?>())
    }

    /** Logs the "log_banner_click" analytics event. */
    fun logBannerClick() {
        Timber.tag(TAG).d("%s %s", "banner_click", listOf<Any?>())
    }

    /** Logs the analytics event named by the first argument. */
    fun logEventWithParam(arg: String?, arg1: String?, arg2: String?) {
        Timber.tag(TAG).d("%s %s", arg, listOf<Any?>(arg1, arg2))
    }

    /** Logs the "log_event_name" analytics event. */
    fun logEventName(arg: Any?) {
        Timber.tag(TAG).d("%s %s", "event_name", listOf<Any?>(arg))
    }
}
