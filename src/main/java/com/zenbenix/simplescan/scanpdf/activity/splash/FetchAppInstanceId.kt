/*
 * Suspends until Firebase Analytics yields the app instance ID; a failed task makes await throw.
 */
package com.zenbenix.simplescan.scanpdf.activity.splash

import androidx.appcompat.app.AppCompatActivity
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.tasks.await

internal suspend fun fetchAppInstanceId(activity: AppCompatActivity): String? {
    return FirebaseAnalytics.getInstance(activity).appInstanceId.await()
}
