package com.zenbenix.simplescan.scanpdf.ui.setting.analytics

import com.zenbenix.simplescan.analytics.AnalyticsEvent
import com.zenbenix.simplescan.analytics.AnalyticsHelper
import com.zenbenix.simplescan.scanpdf.ui.setting.model.SettingOption

/** Logs a tap on a row of the settings screen. */
fun AnalyticsHelper.reportSettingOptionClick(option: SettingOption) {
    val type = when (option) {
        SettingOption.LANGUAGE -> "setting_scr_click_language"
        SettingOption.POLICY -> "setting_scr_click_policy"
        SettingOption.TERM_OF_SERVICE -> "setting_scr_click_term_of_service"
        SettingOption.CANCEL_SUB -> "setting_scr_click_cancel_sub"
    }
    logEvent(AnalyticsEvent(type = type))
}
