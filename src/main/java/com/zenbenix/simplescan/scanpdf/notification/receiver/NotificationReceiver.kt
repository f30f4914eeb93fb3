/*
 * Broadcast receiver that shows a notification described by parcelable extras and may schedule it
 * again. onReceive reads a NotificationType and an optional ReminderType from the intent. It
 * pushes the notification through NotificationFactory, and for Schedule reminders it asks
 * NotificationExecutor to push the next interval.
 */
package com.zenbenix.simplescan.scanpdf.notification.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.zenbenix.simplescan.scanpdf.notification.NotificationType
import com.zenbenix.simplescan.scanpdf.notification.ReminderType
import com.zenbenix.simplescan.scanpdf.notification.executor.NotificationExecutor
import com.zenbenix.simplescan.scanpdf.notification.factory.NotificationFactory
import com.zenbenix.simplescan.scanpdf.utils.ApplicationLifecycle

class NotificationReceiver : BroadcastReceiver() {

    companion object {
        const val ARG_TYPE_NOTIFICATION = "ARG_TYPE_NOTIFICATION"
        const val ARG_TYPE_REMINDER = "ARG_TYPE_REMINDER"
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // Exceptions thrown anywhere in this block are caught and dropped.
        runCatching {
            context?.let { ctx ->
                intent?.let {
                    // Each extra is read in its own runCatching, so a missing or unreadable extra
                    // becomes null without affecting the other.
                    val notificationType = runCatching {
                        intent.getParcelableExtra<NotificationType>(ARG_TYPE_NOTIFICATION)
                    }.getOrNull()
                    val reminderType = runCatching {
                        intent.getParcelableExtra<ReminderType>(ARG_TYPE_REMINDER)
                    }.getOrNull()
                    notificationType?.let { notiType ->
                        val showNotify = {
                            NotificationFactory.getInstance(ctx).pushNotificationByType(notiType)
                        }
                        // Palmistry notifications are shown only while ApplicationLifecycle
                        // reports the app in the background, and every other type is shown.
                        if (notiType is NotificationType.PalmistryNotification) {
                            if (ApplicationLifecycle.isAppBackground())
                                showNotify.invoke()
                        } else {
                            showNotify.invoke()
                        }

                        // Rescheduling runs even when a palmistry notification was held back, but
                        // only if a NotificationType was present.
                        if (reminderType is ReminderType.Schedule) {
                            NotificationExecutor.create()
                                .pushInterval(ctx, notiType, reminderType)
                        }
                    }
                }
            }
        }
    }
}
