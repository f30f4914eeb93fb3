/*
 * Reports onboarding analytics events, turning a zero-based page index into a one-based screen
 * number inside the event name.
 */
package com.zenbenix.simplescan.scanpdf.ui.onboarding.analytics

import com.elrino.core.util.AnalyticsReporter

fun AnalyticsReporter.reportOnboardingPageScreenView(index: Int) {
    val screenIndexForAnalytics = index + 1
    reportEvent("onb_scr_${screenIndexForAnalytics}_view")
}

fun AnalyticsReporter.reportOnboardingNextPageClick(index: Int) {
    // Only indexes 0 to 4 map to an event; any other index throws IllegalStateException before
    // anything is reported.
    val event = when (index) {
        0 -> "onb_scr_1_click_next"
        1 -> "onb_scr_2_click_next"
        2 -> "onb_scr_3_click_next"
        3 -> "onb_scr_4_click_next"
        4 -> "onb_scr_5_click_next"
        else -> error("Unknown page index $index")
    }

    reportEvent(event)
}
