package com.zenbenix.simplescan.scanpdf.services

import android.content.Context
import android.content.Intent
import timber.log.Timber

/**
 * Starts the [FileTriggerService]; does nothing when the system refuses, e.g. while the app is in
 * the background.
 */
fun startTriggerService(context: Context) {
    runCatching { context.startService(Intent(context, FileTriggerService::class.java)) }
        .onFailure { Timber.w(it, "startTriggerService") }
}

/**
 * Starts the [FileTriggerService] again so that it watches the files it may now read.
 */
fun Context.restartTriggerServiceAfterGrantFilePermission() {
    runCatching { stopService(Intent(this, FileTriggerService::class.java)) }
    startTriggerService(this)
}
