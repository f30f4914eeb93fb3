/*
 * Declares how notification pushes are scheduled and cancelled: a one-time push, an interval push
 * built from a ReminderType.Schedule, and cancellation by reminder id. Callers get an
 * implementation only through create(), which hands back AlarmManagerNotifyExecutor.getInstance().
 */
package com.zenbenix.simplescan.scanpdf.notification.executor

import android.content.Context
import com.zenbenix.simplescan.scanpdf.notification.NotificationType
import com.zenbenix.simplescan.scanpdf.notification.ReminderType
import com.zenbenix.simplescan.scanpdf.notification.executor.alarm.AlarmManagerNotifyExecutor

interface NotificationExecutor {

    fun pushAfter(context: Context, type: NotificationType, reminderType: ReminderType.OneTime)

    fun pushInterval(context: Context, type: NotificationType, reminderType: ReminderType.Schedule)

    fun cancel(context: Context, reminderId: Int)

    companion object{
        // JvmStatic lets Java callers reach create() as a static method on NotificationExecutor.
        @JvmStatic
        fun create() : NotificationExecutor{
            return AlarmManagerNotifyExecutor.getInstance()
        }
    }

}
