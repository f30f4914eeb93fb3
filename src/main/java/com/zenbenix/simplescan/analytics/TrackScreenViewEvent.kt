package com.zenbenix.simplescan.analytics

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

/**
 * Logs screenName as an event once each time the calling screen enters composition (and again if
 * the name changes), through the helper from LocalAnalyticsHelper.
 */
@Composable
fun TrackScreenViewEvent(
    screenName: String,
    analyticsHelper: AnalyticsHelper = LocalAnalyticsHelper.current,
) {
    LaunchedEffect(screenName) {
        analyticsHelper.logEvent(AnalyticsEvent(type = screenName))
    }
}
