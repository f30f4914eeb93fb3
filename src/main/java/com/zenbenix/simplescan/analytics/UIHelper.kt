/*
 * Gives composables an analytics helper, falling back to a stub when none is provided.
 */
package com.zenbenix.simplescan.analytics

import androidx.compose.runtime.staticCompositionLocalOf

val LocalAnalyticsHelper = staticCompositionLocalOf<AnalyticsHelper> { StubAnalyticsHelper() }
