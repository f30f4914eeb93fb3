package com.zenbenix.simplescan.scanpdf.notification

import android.app.KeyguardManager
import android.content.Context
import com.zenbenix.simplescan.scanpdf.notification.factory.NotificationFactory

/**
 * True while the device shows its lock screen.
 */
fun Context.isScreenLocking(): Boolean =
    (getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager).isKeyguardLocked

/**
 * Cancels each notification among [ids] that is currently posted.
 */
fun Context.checkNotificationActiveAndCancel(ids: List<Int>) {
    val factory = NotificationFactory.getInstance(this)
    ids.filter { factory.isActive(it) }.forEach { factory.cancel(it) }
}

/**
 * Removes the full-screen notification [notifyId] once the user has opened it.
 */
fun cancelNotificationFullScreenByClick(context: Context, notifyId: Int) {
    NotificationFactory.getInstance(context).cancel(notifyId)
}
