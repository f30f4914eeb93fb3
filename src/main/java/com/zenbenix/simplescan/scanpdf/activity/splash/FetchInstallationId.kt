/*
 * Suspends for the Firebase Installations ID; a failed task makes await throw.
 */
package com.zenbenix.simplescan.scanpdf.activity.splash

import com.google.firebase.installations.FirebaseInstallations
import kotlinx.coroutines.tasks.await

internal suspend fun fetchInstallationId(): String? {
    return FirebaseInstallations.getInstance().id.await()
}
