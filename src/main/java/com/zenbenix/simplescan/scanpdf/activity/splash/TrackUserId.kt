/*
 * Fetches the Firebase installation ID and app instance ID concurrently in the receiver scope,
 * then logs both as a user_id event.
 */
package com.zenbenix.simplescan.scanpdf.activity.splash

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import tracking.EventTracker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal suspend fun CoroutineScope.trackUserId(activity: AppCompatActivity) {
    val pseudoId = async { fetchAppInstanceId(activity) }
    val fid = async { fetchInstallationId() }

    val bundle = Bundle().apply {
        putString("fid", fid.await())
        putString("pseudo_id", pseudoId.await())
    }

    // Awaiting a completed Deferred again returns the same value without fetching again.
    EventTracker.logEvent("user_id", mapOf("fid" to fid.await(), "pseudo_id" to pseudoId.await()))
}
