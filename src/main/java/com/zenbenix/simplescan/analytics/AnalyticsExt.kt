/*
 * Wraps each tracked user action in a named extension function, so a screen calls one method
 * instead of building an event by hand. Functions on AnalyticsHelper build an AnalyticsEvent and
 * pass it to logEvent, while functions on AnalyticsReporter pass a type string and key-to-value
 * pairs to reportEvent. Because AnalyticsHelper extends AnalyticsReporter, an AnalyticsHelper
 * instance can call both kinds. Edit-screen events tag the project type through getTrackingValue.
 */
package com.zenbenix.simplescan.analytics

import com.elrino.core.data.model.ProjectType
import com.elrino.core.util.AnalyticsReporter
import com.zenbenix.simplescan.scanpdf.ui.camera.model.CaptureMode

/**
 * Maps a project type to the label sent as the feature param; the when has no else branch, so
 * adding a ProjectType value stops compilation here until it gets a label, and a null receiver
 * gets the same label as OCR.
 */
internal fun ProjectType?.getTrackingValue() = when (this) {
    ProjectType.OCR -> "To text"
    ProjectType.DOCUMENTS -> "Document"
    ProjectType.ID_CARD -> "ID Card"
    ProjectType.PDF -> "PDF"
    null -> "To text"
}

/**
 * Picks one of two event names from the permission result instead of sending the result as a
 * param, e.g. true gives permission_camera_allow.
 */
fun AnalyticsHelper.trackPermissionCameraResultEvent(isGranted: Boolean) {
    val eventType = if (isGranted) {
        AnalyticsEvent.Types.PERMISSION_CAMERA_ALLOW
    } else {
        AnalyticsEvent.Types.PERMISSION_CAMERA_DENY
    }
    logEvent(
        AnalyticsEvent(eventType),
    )
}

fun AnalyticsHelper.trackClickSubs() {
    logEvent(
        AnalyticsEvent(
            AnalyticsEvent.Types.HOME_SCR_CLICK_SUBS,
        ),
    )
}

/**
 * The type is a literal not defined in AnalyticsEvent.Types, as is the one in
 * reportShareJpgSuccess.
 */
fun AnalyticsReporter.reportSharePdfSuccess() {
    reportEvent(
        type = "share_pdf_success",
    )
}

fun AnalyticsReporter.reportShareJpgSuccess() {
    reportEvent(
        type = "share_jpg_success",
    )
}

/**
 * The chosen language travels as the language param, built as a Pair with the key from ParamKeys.
 */
fun AnalyticsReporter.trackClickSaveLFOEvent(language: String) {
    reportEvent(
        type = AnalyticsEvent.Types.LFO_SCR_CLICK_SAVE,
        AnalyticsEvent.ParamKeys.LANGUAGE to language,
    )
}

fun AnalyticsReporter.trackClickSaveLFO2Event(language: String) {
    reportEvent(
        type =  AnalyticsEvent.Types.LFO_SCR_CLICK_SAVE_2,
        AnalyticsEvent.ParamKeys.LANGUAGE to language,
    )
}

fun AnalyticsReporter.trackScanSuccessEvent(captureMode: CaptureMode) {
    // Exhaustive over CaptureMode with no else branch, so a new capture mode must be mapped here
    // before this compiles; e.g. MULTIPLE reports scan_success with type set to multi.
    val type = when (captureMode) {
        CaptureMode.SINGLE -> AnalyticsEvent.ParamValues.SINGLE
        CaptureMode.MULTIPLE -> AnalyticsEvent.ParamValues.MULTI
    }

    reportEvent(
        type = AnalyticsEvent.Types.SCAN_SUCCESS,
        AnalyticsEvent.ParamKeys.TYPE to type,
    )
}

fun AnalyticsHelper.trackScanSingleEvent() {
        logEvent(
            AnalyticsEvent(
                type = AnalyticsEvent.Types.CAM_SCAN_SCR_SINGLE,
            )
        )
}

fun AnalyticsHelper.trackScanMultiEvent() {
    logEvent(
        AnalyticsEvent(
            type = AnalyticsEvent.Types.CAM_SCAN_SCR_MULTI,
        )
    )
}

fun AnalyticsHelper.trackClickAutoCaptureEvent() {
    logEvent(
        AnalyticsEvent(
            type = AnalyticsEvent.Types.CAM_SCAN_SCR_CLICK_AUTO_CAPTURE,
        )
    )
}

fun AnalyticsHelper.trackClickImportImgEvent() {
    logEvent(
        AnalyticsEvent(
            type = AnalyticsEvent.Types.CAM_SCAN_SCR_CLICK_IMPORT_IMG,
        )
    )
}

fun AnalyticsHelper.trackViewSubsFromToText() {
    logEvent(
        AnalyticsEvent(
            type = AnalyticsEvent.Types.VIEW_SUBS_FROM_TO_TEXT,
        )
    )
}

/**
 * The crop, delete, rotate and retake helpers share this shape: one feature param from
 * getTrackingValue, e.g. ProjectType.ID_CARD sends feature as ID Card.
 */
fun AnalyticsHelper.trackClickCropEvent(projectType: ProjectType) {
    logEvent(
        AnalyticsEvent(
            type = AnalyticsEvent.Types.EDIT_SCR_CLICK_CROP,
            extras = listOf(
                AnalyticsEvent.Param("feature", projectType.getTrackingValue()),
            )
        )
    )
}

fun AnalyticsHelper.trackClickDeleteEvent(projectType: ProjectType) {
    logEvent(
        AnalyticsEvent(
            type = AnalyticsEvent.Types.EDIT_SCR_CLICK_DELETE,
            extras = listOf(
                AnalyticsEvent.Param("feature", projectType.getTrackingValue()),
            )
        )
    )
}

fun AnalyticsHelper.trackClickRotateEvent(projectType: ProjectType) {
    logEvent(
        AnalyticsEvent(
            type = AnalyticsEvent.Types.EDIT_SCR_CLICK_ROTATE,
            extras = listOf(
                AnalyticsEvent.Param("feature", projectType.getTrackingValue()),
            )
        )
    )
}

fun AnalyticsHelper.trackClickRetakeEvent(projectType: ProjectType) {
    logEvent(
        AnalyticsEvent(
            type = AnalyticsEvent.Types.EDIT_SCR_CLICK_RETAKE,
            extras = listOf(
                AnalyticsEvent.Param("feature", projectType.getTrackingValue()),
            )
        )
    )
}

/**
 * Unlike the crop to retake helpers, add page and arrange carry no feature param.
 */
fun AnalyticsHelper.trackClickAddPageEvent() {
    logEvent(
        AnalyticsEvent(
            type = AnalyticsEvent.Types.EDIT_SCR_CLICK_ADD_PAGE,
        )
    )
}

fun AnalyticsHelper.trackClickArrangeEvent() {
    logEvent(
        AnalyticsEvent(
            type = AnalyticsEvent.Types.EDIT_SCR_CLICK_ARRANGE,
        )
    )
}

/**
 * Joins the filter names with commas and no spaces into one content param, e.g. listOf("A", "B")
 * is sent as "A,B", keeping the list order.
 */
fun AnalyticsHelper.trackClickSaveEvent(filters: List<String>) {
    logEvent(
        AnalyticsEvent(
            type = AnalyticsEvent.Types.EDIT_SCR_CLICK_SAVE,
            extras = listOf(
                AnalyticsEvent.Param("content", filters.joinToString(",")),
            )
        )
    )
}

/**
 * This and the following saved and home screen helpers send only the event name, so extras stays
 * the default empty list.
 */
fun AnalyticsHelper.trackClickHomeEvent() {
    logEvent(
        AnalyticsEvent(
            type = AnalyticsEvent.Types.SAVED_SCR_CLICK_HOME,
        )
    )
}

fun AnalyticsHelper.trackClickMoreActionEvent() {
    logEvent(
        AnalyticsEvent(
            type = AnalyticsEvent.Types.SAVED_SCR_CLICK_MORE_ACTION,
        )
    )
}

fun AnalyticsHelper.trackClickScanEvent() {
    logEvent(
        AnalyticsEvent(
            type = AnalyticsEvent.Types.HOME_SCR_CLICK_SCAN,
        )
    )
}

fun AnalyticsHelper.trackClickSampleFileEvent() {
    logEvent(
        AnalyticsEvent(
            type = AnalyticsEvent.Types.HOME_SCR_CLICK_SAMPLE,
        )
    )
}

fun AnalyticsHelper.trackClickOpenFileEvent() {
    logEvent(
        AnalyticsEvent(
            type = AnalyticsEvent.Types.HOME_SCR_CLICK_OPEN_FILE,
        )
    )
}
