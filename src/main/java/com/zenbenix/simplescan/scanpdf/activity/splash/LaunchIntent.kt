/*
 * Invoking it launches the stored intent through the splash activity's settingsLauncher.
 */
package com.zenbenix.simplescan.scanpdf.activity.splash

import android.content.Intent

internal class LaunchIntent(
    private val activity: SplashActivity,
    private val intent: Intent
) : () -> Unit {
    override fun invoke() {
        activity.settingsLauncher.launch(intent)
    }
}
