/*
 * Writes both forms of analytics event to the debug log through Timber instead of sending them
 * anywhere.
 */
package com.zenbenix.simplescan.analytics

import org.koin.core.annotation.Named
import org.koin.core.annotation.Single
import timber.log.Timber

@Named("StubAnalyticsHelper")
@Single
class StubAnalyticsHelper : AnalyticsHelper {
    override fun logEvent(event: AnalyticsEvent) {
        Timber.d("Received analytics event: $event")
    }

    override fun reportEvent(name: String, vararg params: Pair<String, String>) {
        // Each pair becomes key=value followed by a comma and a space.
        Timber.d("Received analytics event: $name, ${params.joinToString("") { "${it.first}=${it.second}, " }}")
    }
}
