package com.zenbenix.simplescan.scanpdf.ui.home.analytics

import com.zenbenix.simplescan.analytics.AnalyticsEvent
import com.zenbenix.simplescan.analytics.AnalyticsHelper
import com.zenbenix.simplescan.scanpdf.ui.home.model.FileDropdownMenuOption

/** Logs a tap on an entry of a file's more-action menu, with the entry as parameter. */
fun AnalyticsHelper.reportHomeMoreOptionClick(option: FileDropdownMenuOption) {
    logEvent(
        AnalyticsEvent(
            type = AnalyticsEvent.Types.HOME_SCR_CLICK_MORE,
            extras = listOf(AnalyticsEvent.Param(AnalyticsEvent.ParamKeys.TYPE, option.name.lowercase())),
        )
    )
}

/** Logs a tap on the settings icon of the home toolbar. */
fun AnalyticsHelper.reportHomeSettingsClick() {
    logEvent(AnalyticsEvent(type = AnalyticsEvent.Types.HOME_SCR_CLICK_SETTING))
}

/** Logs the opening of a file's more-action menu. */
fun AnalyticsHelper.reportHomeShowMoreClick() {
    logEvent(AnalyticsEvent(type = AnalyticsEvent.Types.HOME_SCR_CLICK_MORE))
}
