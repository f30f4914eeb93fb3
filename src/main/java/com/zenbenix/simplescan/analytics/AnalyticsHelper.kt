/*
 * Declares the event sink that takes AnalyticsEvent objects while also inheriting
 * AnalyticsReporter's reportEvent path.
 */
package com.zenbenix.simplescan.analytics

import com.elrino.core.util.AnalyticsReporter

interface AnalyticsHelper : AnalyticsReporter {
    fun logEvent(event: AnalyticsEvent)

    companion object {
        const val STUB_ANALYTICS_HELPER_NAME = "StubAnalyticsHelper"
        const val FIREBASE_ANALYTICS_HELPER_NAME = "FirebaseAnalyticsHelper"
    }
}
