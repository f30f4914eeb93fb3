/*
 * Sends analytics events to Firebase Analytics and serves both the AnalyticsHelper and
 * AnalyticsReporter contracts. reportEvent wraps name/value pairs into an AnalyticsEvent and
 * passes it to logEvent on the injected coroutine scope, and logEvent trims the keys and values
 * before logging.
 */
package com.zenbenix.simplescan.analytics

import com.elrino.core.util.AnalyticsReporter
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ParametersBuilder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.core.annotation.Named
import org.koin.core.annotation.Single

@Named("FirebaseAnalyticsHelper")
@Single
class FirebaseAnalyticsHelper(
    private val firebaseAnalytics: FirebaseAnalytics,
    private val scope: CoroutineScope
) : AnalyticsHelper, AnalyticsReporter {
    override fun logEvent(event: AnalyticsEvent) {
        firebaseAnalytics.logEvent(
            event.type,
            ParametersBuilder().apply {
                event.extras.forEach {
                    // Keys are cut to 40 characters and values to 100, so a 120-character value is
                    // logged as its first 100 characters; shorter strings pass unchanged.
                    param(it.key.take(40), it.value.take(100))
                }
            }.bundle
        )
    }

    override fun reportEvent(name: String, vararg params: Pair<String, String>) {
        // Logging runs in a coroutine, so this call returns before the event is handed to
        // Firebase.
        scope.launch {
            logEvent(
                AnalyticsEvent(
                    name,
                    params.map { pair ->
                        AnalyticsEvent.Param(
                            pair.first,
                            pair.second
                        )
                    }
                )
            )
        }
    }
}
