/*
 * Context helpers that schedule or cancel the persistent and full-screen notifications through
 * NotificationExecutor, based on the post-notification permission and remote UI flags. They also
 * ask NotificationFactory whether those notifications are showing. Both show functions do nothing
 * when the permission is missing, so neither a push nor a cancel happens then. Once permission is
 * granted, the remote flag picks the branch: on schedules the notification, off cancels it by a
 * fixed id.
 */
package com.zenbenix.simplescan.scanpdf.notification

import android.app.NotificationManager
import android.content.Context
import com.core.remoteconfig.extension.remoteUi
import com.zenbenix.simplescan.scanpdf.notification.executor.NotificationExecutor
import com.zenbenix.simplescan.scanpdf.notification.factory.NotificationFactory
import com.mobile.core.permission.isGrantedPostNotification
import java.util.concurrent.TimeUnit

val Context.notificationManager: NotificationManager get() = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

fun Context.showNotificationForever() {
    // This check runs before the permission check, so nothing is pushed while it reports active
    // and the remote flag is on.
    if (isNotificationForeverActive() && remoteUi.enableNotification) return
    if (isGrantedPostNotification()) {
        if (remoteUi.enableNotification) {
            // A one-time reminder fires after 1 second and posts the forever notification under id
            // 1001, the same id the else branch cancels.
            NotificationExecutor.create().pushAfter(
                this,
                NotificationType.ForeverNotification(1001),
                ReminderType.OneTime(1L, TimeUnit.SECONDS)
            )
        } else {
            NotificationExecutor.create().cancel(this, 1001)
        }
    }
}


fun Context.showNotificationFullScreen(isDebug: Boolean = false) {
    if (isGrantedPostNotification()) {
        if (remoteUi.enableNotificationFullScreen) {
            // Debug mode swaps the pushInterval Schedule(10, 29) path for a single pushAfter 5
            // seconds out.
            if (isDebug) {
                NotificationExecutor.create().pushAfter(
                    this,
                    NotificationType.FullScreenNotification.getDefault(),
                    reminderType = ReminderType.OneTime(5L, TimeUnit.SECONDS)
                )
            } else {
                NotificationExecutor.create().pushInterval(
                    this,
                    NotificationType.FullScreenNotification.getDefault(),
                    reminderType = ReminderType.Schedule(10, 29)
                )
            }
        } else {
            NotificationExecutor.create().cancel(this, 1002)
        }
    }
}

/**
 * Looks up id 333 in NotificationFactory; showNotificationForever skips pushing while this returns
 * true and the remote flag is on.
 */
fun Context.isNotificationForeverActive(): Boolean {
    return NotificationFactory.getInstance(this).isActive(333)
}

/** Full-screen reminders post under their reminder codes, so any of the three counts. */
fun Context.isNotificationFullScreenActive(): Boolean {
    return listOf(
        NotificationType.ID_FULL_SCREEN_REMINDER,
        NotificationType.ID_FULL_SCREEN_REMINDER_IN_EVENING,
        NotificationType.ID_FULL_SCREEN_ENHANCE,
    ).any { NotificationFactory.getInstance(this).isActive(it) }
}
