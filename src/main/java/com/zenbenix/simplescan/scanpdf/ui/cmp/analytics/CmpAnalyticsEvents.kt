/*
 * Extension functions that send consent-screen analytics events, each attaching the screen-opened
 * count as a string under the "time" key.
 */
package com.zenbenix.simplescan.scanpdf.ui.cmp.analytics

import com.elrino.core.util.AnalyticsReporter
import com.zenbenix.simplescan.analytics.AnalyticsHelper

fun AnalyticsHelper.reportAdmobCmpScreenEvent(screenOpenedCount: Int) {
    reportEvent("cmp_system_view", "time" to screenOpenedCount.toString())
}

/**
 * This one extends AnalyticsReporter rather than AnalyticsHelper, and consent picks the event
 * name: true sends cmp_consent, false sends cmp_noconsent.
 */
fun AnalyticsReporter.reportAdmobCmpConsentResult(consent: Boolean, screenOpenedCount: Int) {
    reportEvent(
        if (consent) "cmp_consent" else "cmp_noconsent",
        "time" to screenOpenedCount.toString()
    )
}

fun AnalyticsHelper.reportForceCmpScreenEvent(screenOpenedCount: Int) {
    reportEvent("cmp_app_view", "time" to screenOpenedCount.toString())
}

fun AnalyticsHelper.reportForceCmpContinueClick(screenOpenedCount: Int) {
    reportEvent("cmp_app_click_continue", "time" to screenOpenedCount.toString())
}

fun AnalyticsHelper.reportForceCmpBackClick(screenOpenedCount: Int) {
    reportEvent("cmp_app_click_back_device", "time" to screenOpenedCount.toString())
}
