package util

import android.content.Context
import timber.log.Timber

/** Analytics tracker of the legacy View screens: logs their analytics events, keeps the values the remote config sets. */
object AnalyticsTracker {
    private const val TAG = "AnalyticsTracker"

    private val values = mutableMapOf<String, Any?>()

    /** Starts the tracker for the app; its events go to the log. */
    fun setup(context: Context) {
        Timber.tag(TAG).d("%s %s", "setup", listOf<Any?>(context.packageName))
    }

    /** Logs the "log_inter_splash_load_time" analytics event. */
    fun logInterSplashLoadTime(value: Long) {
        Timber.tag(TAG).d("%s %s", "inter_splash_load_time", listOf<Any?>(value))
    }

    /** Logs the "log_ad_clicked" analytics event. */
    fun logAdClicked() {
        Timber.tag(TAG).d("%s %s", "ad_clicked", listOf<Any?>())
    }

    /** Logs the "log_open_frequency" analytics event. */
    fun logOpenFrequency(arg: Any?) {
        Timber.tag(TAG).d("%s %s", "open_frequency", listOf<Any?>(arg))
    }

    /** Name of the "rare_user_event" analytics event. */
    fun rareUserEvent(): String = "rare_user_event"

    /** Name of the "regular_user_event" analytics event. */
    fun regularUserEvent(): String = "regular_user_event"

    /** Name of the "frequent_user_event" analytics event. */
    fun frequentUserEvent(): String = "frequent_user_event"

    /** Logs the "log_open_file_from_other_app" analytics event. */
    fun logOpenFileFromOtherApp() {
        Timber.tag(TAG).d("%s %s", "open_file_from_other_app", listOf<Any?>())
    }

    /** Logs the "log_remote_config_time" analytics event. */
    fun logRemoteConfigTime(value: Long) {
        Timber.tag(TAG).d("%s %s", "remote_config_time", listOf<Any?>(value))
    }

    /** Logs the "log_params" analytics event. */
    fun logParams(arg: Any?) {
        Timber.tag(TAG).d("%s %s", "params", listOf<Any?>(arg))
    }

    /** Logs the analytics event named by the first argument. */
    fun trackEvent(arg: String?) {
        Timber.tag(TAG).d("%s %s", arg, listOf<Any?>())
    }

    /** Logs the "track_complete_mission_iap" analytics event. */
    fun trackCompleteMissionIap() {
        Timber.tag(TAG).d("%s %s", "complete_mission_iap", listOf<Any?>())
    }

    /** Logs the "log_event" analytics event. */
    fun logEvent(arg: Any?) {
        Timber.tag(TAG).d("%s %s", "event", listOf<Any?>(arg))
    }

    /** Logs the "track_product_ad_free" analytics event. */
    fun trackProductAdFree(arg: Any?, arg1: String?) {
        Timber.tag(TAG).d("%s %s", "product_ad_free", listOf<Any?>(arg, arg1))
    }

    /** Name of the "iap_gpt_cancelled_with_reward" analytics event. */
    fun getIapGptCancelledWithReward(): String = "iap_gpt_cancelled_with_reward"

    /** Logs the "track_appsflyer_iap_scr_continue" analytics event. */
    fun trackAppsflyerIapScrContinue() {
        Timber.tag(TAG).d("%s %s", "appsflyer_iap_scr_continue", listOf<Any?>())
    }

    /** Logs the "track_appsflyer_iap_scr_continue_month" analytics event. */
    fun trackAppsflyerIapScrContinueMonth() {
        Timber.tag(TAG).d("%s %s", "appsflyer_iap_scr_continue_month", listOf<Any?>())
    }

    /** Name of the "iap_gpt_success_with_reward" analytics event. */
    fun getIapGptSuccessWithReward(): String = "iap_gpt_success_with_reward"

    /** Logs the "track_appsflyer_iap_scr_continue_week" analytics event. */
    fun trackAppsflyerIapScrContinueWeek() {
        Timber.tag(TAG).d("%s %s", "appsflyer_iap_scr_continue_week", listOf<Any?>())
    }

    /** Logs the "log_home_view" analytics event. */
    fun logHomeView() {
        Timber.tag(TAG).d("%s %s", "home_view", listOf<Any?>())
    }

    /** Logs the "log_ad_click" analytics event. */
    fun logAdClick() {
        Timber.tag(TAG).d("%s %s", "ad_click", listOf<Any?>())
    }

    /** Logs the analytics event named by the first argument. */
    fun logHomeToolClick(arg: String?) {
        Timber.tag(TAG).d("%s %s", arg, listOf<Any?>())
    }

    fun setSource(arg: String?) {
        values["source"] = arg
    }

    /** Logs the "log_create_click" analytics event. */
    fun logCreateClick() {
        Timber.tag(TAG).d("%s %s", "create_click", listOf<Any?>())
    }

    /** Logs the "log_camera_open" analytics event. */
    fun logCameraOpen() {
        Timber.tag(TAG).d("%s %s", "camera_open", listOf<Any?>())
    }

    /** Logs the "log_search_focus" analytics event. */
    fun logSearchFocus() {
        Timber.tag(TAG).d("%s %s", "search_focus", listOf<Any?>())
    }

    /** Logs the "log_search_typing" analytics event. */
    fun logSearchTyping() {
        Timber.tag(TAG).d("%s %s", "search_typing", listOf<Any?>())
    }

    /** Logs the "log_premium_icon_click" analytics event. */
    fun logPremiumIconClick() {
        Timber.tag(TAG).d("%s %s", "premium_icon_click", listOf<Any?>())
    }

    fun setPremiumSource(arg: String?) {
        values["premium_source"] = arg
    }

    /** Logs the "log_text_scan_click" analytics event. */
    fun logTextScanClick() {
        Timber.tag(TAG).d("%s %s", "text_scan_click", listOf<Any?>())
    }

    /** Logs the "log_usage_time" analytics event. */
    fun logUsageTime(arg: Any?) {
        Timber.tag(TAG).d("%s %s", "usage_time", listOf<Any?>(arg))
    }

    /** Name of the "one_minute_event" analytics event. */
    fun oneMinuteEvent(): String = "one_minute_event"

    /** Name of the "two_minutes_event" analytics event. */
    fun twoMinutesEvent(): String = "two_minutes_event"

    /** Logs the "log_batch_scan" analytics event. */
    fun logBatchScan() {
        Timber.tag(TAG).d("%s %s", "batch_scan", listOf<Any?>())
    }

    /** Logs the "log_document_tab_click" analytics event. */
    fun logDocumentTabClick() {
        Timber.tag(TAG).d("%s %s", "document_tab_click", listOf<Any?>())
    }

    /** Logs the "log_pdf_tab_click" analytics event. */
    fun logPdfTabClick() {
        Timber.tag(TAG).d("%s %s", "pdf_tab_click", listOf<Any?>())
    }

    /** Logs [activity]'s screen as the one the user is on. */
    fun attach(activity: android.app.Activity) {
        logScreen(activity.javaClass.simpleName)
    }

    /** Logs the analytics event named by the first argument. */
    fun logScreen(arg: String?) {
        Timber.tag(TAG).d("%s %s", arg, listOf<Any?>())
    }

    /** Logs the "log_scan_mode" analytics event. */
    fun logScanMode(arg: Any?) {
        Timber.tag(TAG).d("%s %s", "scan_mode", listOf<Any?>(arg))
    }

    /** Logs the "log_scan_type" analytics event. */
    fun logScanType(arg: Any?) {
        Timber.tag(TAG).d("%s %s", "scan_type", listOf<Any?>(arg))
    }

    /** Logs the "log_scan_result" analytics event. */
    fun logScanResult() {
        Timber.tag(TAG).d("%s %s", "scan_result", listOf<Any?>())
    }

    /** Logs the "log_rating" analytics event. */
    fun logRating(arg: Any?) {
        Timber.tag(TAG).d("%s %s", "rating", listOf<Any?>(arg))
    }

    /** Logs the "log_weekly_usage" analytics event. */
    fun logWeeklyUsage(arg: Any?) {
        Timber.tag(TAG).d("%s %s", "weekly_usage", listOf<Any?>(arg))
    }

    /** Name of the "low_usage_event" analytics event. */
    fun lowUsageEvent(): String = "low_usage_event"

    /** Name of the "medium_usage_event" analytics event. */
    fun mediumUsageEvent(): String = "medium_usage_event"

    /** Name of the "high_usage_event" analytics event. */
    fun highUsageEvent(): String = "high_usage_event"
}
