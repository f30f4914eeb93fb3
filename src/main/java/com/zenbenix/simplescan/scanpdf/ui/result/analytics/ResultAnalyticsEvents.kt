package com.zenbenix.simplescan.scanpdf.ui.result.analytics

import com.zenbenix.simplescan.analytics.AnalyticsEvent
import com.zenbenix.simplescan.analytics.AnalyticsHelper
import com.zenbenix.simplescan.scanpdf.ui.result.model.BottomSheetAction

/** Logs a tap on an action of the result screen's more-action sheet; bookmarking sends nothing. */
fun AnalyticsHelper.reportResultBottomSheetAction(action: BottomSheetAction) {
    val type = when (action) {
        BottomSheetAction.EXPORT_PDF -> "saved_scr_click_exportpdf"
        BottomSheetAction.SHARE_PDF -> "saved_scr_click_sharepdf"
        BottomSheetAction.SAVE_JPG -> "saved_scr_click_savejpg"
        BottomSheetAction.SHARE_JPG -> "saved_scr_click_sharejpg"
        BottomSheetAction.PRINT -> "saved_scr_click_print"
        BottomSheetAction.ADD_TO_BOOKMARK -> return
    }
    logEvent(AnalyticsEvent(type = type))
}
