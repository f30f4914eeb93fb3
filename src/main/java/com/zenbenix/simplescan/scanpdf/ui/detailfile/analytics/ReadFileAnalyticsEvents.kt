/*
 * Turns the DetailToolType and BottomSheetAction values into analytics event names and sends them
 * through AnalyticsReporter extension functions, one per enum. Toolbar clicks always report one
 * event, while some bottom sheet clicks report none.
 */
package com.zenbenix.simplescan.scanpdf.ui.detailfile.analytics

import com.elrino.core.util.AnalyticsReporter
import com.zenbenix.simplescan.analytics.AnalyticsEvent
import com.zenbenix.simplescan.scanpdf.ui.detailfile.model.DetailToolType
import com.zenbenix.simplescan.scanpdf.ui.result.model.BottomSheetAction

fun AnalyticsReporter.reportReadFileBottomToolbarActionClick(action: DetailToolType) {
    // The when here is an expression, so it must cover every DetailToolType value, and a new value
    // will not compile until it has an event name.
    reportEvent(
        when (action) {
            DetailToolType.EXPORT -> "read_file_scr_click_export"
            DetailToolType.MORE -> "read_file_scr_click_more_action"
            DetailToolType.SHARE -> "more_action_read_click_share"
            DetailToolType.DELETE -> "more_action_read_click_delete"
            // SIGN takes its name from AnalyticsEvent.Types, while the other cases use literals.
            DetailToolType.SIGN -> AnalyticsEvent.Types.VIEW_FILE_CLICK_SIGN
        }
    )
}

fun AnalyticsReporter.reportReadFileBottomSheetActionClick(action: BottomSheetAction) {
    when (action) {
        BottomSheetAction.EXPORT_PDF -> {
            reportEvent("more_action_read_click_exportpdf")
        }
        BottomSheetAction.SAVE_JPG -> {
            reportEvent("more_action_read_click_savejpg")
        }
        BottomSheetAction.PRINT -> {
            reportEvent("more_action_read_click_print")
        }
        // These three actions send no event from this function.
        BottomSheetAction.SHARE_PDF -> Unit
        BottomSheetAction.SHARE_JPG -> Unit
        BottomSheetAction.ADD_TO_BOOKMARK -> Unit
    }
}
