/*
 * Forwards each handled failure to a FirebaseCrashlytics instance, the process-wide one from
 * getInstance unless another is passed in.
 */
package com.elrino.core.util

import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Records handled failures to Firebase Crashlytics.
 */
class FirebaseCrashlyticsReporter(
    private val crashlytics: FirebaseCrashlytics = FirebaseCrashlytics.getInstance(),
) : CrashlyticsReporter {
    override fun recordException(throwable: Throwable) {
        crashlytics.recordException(throwable)
    }
}
