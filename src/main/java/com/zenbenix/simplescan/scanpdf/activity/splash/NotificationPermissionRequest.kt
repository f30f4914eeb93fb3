/*
 * Invoking it asks for the POST_NOTIFICATIONS permission through the splash activity's
 * permissionLauncher.
 */
package com.zenbenix.simplescan.scanpdf.activity.splash

import android.Manifest

internal class NotificationPermissionRequest(
    private val activity: SplashActivity
) : () -> Unit {
    override fun invoke() {
        activity.permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
    }
}
