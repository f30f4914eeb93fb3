/*
 * Defines the analytics event model: an event name plus optional key/value metadata, and the
 * string constants used as event names, metadata keys and metadata values. The extension functions
 * in AnalyticsExt use them in two ways: as AnalyticsEvent objects passed to
 * AnalyticsHelper.logEvent, or as a type string with key-to-value pairs passed to
 * AnalyticsReporter.reportEvent.
 */
package com.zenbenix.simplescan.analytics

/**
 * Value type handed to AnalyticsHelper.logEvent; type is the event name, usually one of the Types
 * constants, and extras defaults to an empty list, so an event built with only a type carries no
 * metadata.
 */
data class AnalyticsEvent(
    val type: String,
    val extras: List<Param> = emptyList(),
) {
    /**
     * Event metadata
     */
    data class Param(
        val key: String,
        val value: String,
    )

    /**
     * Each string here is the name that gets recorded, so editing a value changes what is reported
     * while renaming a constant does not; being const, the strings are inlined into every caller.
     */
    object Types {
        //Home screen
        const val HOME_SCR_CLICK_SETTING = "home_scr_click_settings"
        const val HOME_SCR_CLICK_SUBS = "home_scr_click_sub"
        const val HOME_SCR_CLICK_PREMIUM = "home_scr_click_sub"
        const val HOME_SCR_CLICK_SAMPLE = "home_scr_click_sample"
        const val HOME_SCR_CLICK_OPEN_FILE = "home_scr_click_open_file"
        const val HOME_SCR_CLICK_SCAN = "home_scr_click_scan"
        const val HOME_SCR_CLICK_ID_CARD = "home_scr_click_scan_ID"
        const val HOME_SCR_CLICK_MORE = "home_scr_click_more_action"
        const val HOME_SCR_VIEW = "home_scr_view"

        //splash
        const val SPLASH_SCR_VIEW = "splash_view"

        //language first open
        const val LFO_SCR_VIEW = "lfo_scr_view"
        const val LFO_SCR_CLICK_SAVE = "lfo_scr_click_save"

        //Language switch
        const val LFO_2_SCR_VIEW = "lfo_2_scr_view"
        /**
         * Logged with a language param by trackClickSaveLFO2Event, the counterpart of
         * LFO_SCR_CLICK_SAVE for the LFO_2 screen.
         */
        const val LFO_SCR_CLICK_SAVE_2 = "lfo_scr_click_save_2"

        //Permission
        const val PERMISSION_CAMERA_DENY = "permission_camera_deny"
        const val PERMISSION_CAMERA_ALLOW = "permission_camera_allow"

        //camera scan screen
        const val CAM_SCAN_SCR_VIEW = "cam_scan_scr_view"
        const val CAM_SCAN_SCR_SINGLE = "cam_scan_scr_single"
        const val CAM_SCAN_SCR_MULTI = "cam_scan_scr_multi"
        const val CAM_SCAN_SCR_CLICK_AUTO_CAPTURE = "cam_scan_scr_click_auto_capture"
        const val CAM_SCAN_SCR_CLICK_IMPORT_IMG = "cam_scan_scr_click_import_img"
        /**
         * Reported by trackScanSuccessEvent with ParamKeys.TYPE set to ParamValues.SINGLE or
         * MULTI, so one event name covers both capture modes.
         */
        const val SCAN_SUCCESS = "scan_success"
        const val VIEW_SUBS_FROM_TO_TEXT = "subs_view_feature_totext"

        //Edit screen
        const val EDIT_SCR_VIEW = "edit_scr_view"
        const val EDIT_SCR_CLICK_CROP = "edit_scr_click_crop"
        const val EDIT_SCR_CLICK_FILTER = "edit_scr_click_filter"
        const val EDIT_SCR_CLICK_DELETE = "edit_scr_click_delete"
        const val EDIT_SCR_CLICK_ROTATE = "edit_scr_click_rotate"
        const val EDIT_SCR_CLICK_RETAKE = "edit_scr_click_retake"
        const val EDIT_SCR_CLICK_ADD_PAGE = "edit_scr_click_add_page"
        const val EDIT_SCR_CLICK_ARRANGE = "edit_scr_click_arrange"
        const val EDIT_SCR_CLICK_SIGN = "edit_scr_click_sign"
        const val EDIT_SCR_CLICK_SAVE = "edit_scr_click_save"

        // saved screen
        const val SAVED_SCR_VIEW = "saved_scr_view"
        const val SAVED_SCR_CLICK_HOME = "saved_scr_click_home"
        const val SAVED_SCR_CLICK_MORE_ACTION = "saved_scr_click_more_action"

        //read file screen
        const val READ_FILE_SCR_VIEW = "read_file_scr_view"

        //Time start analytics
        const val TIME_START_MODEL = "time_start_model"
        const val TIME_MODEL_DETECT_DOCUMENT = "time_model_detect_document"
        const val TIME_MODEL_SEARCH_CONTOUR = "time_model_search_contour"

        // AD
        const val CLICK_AD_NATIVE_RESULT = "click_ad_native_result"

        //Sign
        const val SIGN_CREATE_CLICK = "sign_create_click"
        const val SIGN_SCAN_CLICK = "sign_scan_click"

        const val SIGN_PHOTO_CLICK = "sign_photo_click"
        const val VIEW_FILE_CLICK_SIGN = "view_file_click_sign"
        const val VIEW_FILE_IMPORT_CLICK_SIGN = "view_file_import_click_sign"

        const val SIGN_DONE_VIEW_FILE_CLICK = "sign_done_view_file_click"
        const val SIGN_DONE_FILE_IMPORT_CLICK = "sign_done_file_import_click"
        const val SIGN_DONE_EDIT_PHOTO_CLICK = "sign_done_edit_photo_click"
    }

    /**
     * Metadata keys used by the reportEvent calls; the edit-screen helpers in AnalyticsExt use the
     * literal keys "feature" and "content" instead.
     */
    object ParamKeys {
        const val SCREEN_NAME = "screen_name"
        const val TYPE = "type"
        const val LANGUAGE = "language"
    }

    /**
     * Values for ParamKeys.TYPE, chosen from CaptureMode in trackScanSuccessEvent: SINGLE maps to
     * single and MULTIPLE to multi.
     */
    object ParamValues {
        const val SINGLE = "single"
        const val MULTI = "multi"
    }
}
