/*
 * Declares the notification factory contract: check whether an id is active, build or push a
 * Notification for a NotificationType, and cancel by id, with getInstance supplying the
 * implementation.
 */
package com.zenbenix.simplescan.scanpdf.notification.factory

import android.app.Notification
import android.content.Context
import com.zenbenix.simplescan.scanpdf.notification.NotificationType

interface NotificationFactory {

    fun isActive(id: Int) : Boolean

    fun createNotificationByType(notificationType: NotificationType) : Notification?

    fun pushNotificationByType(notificationType: NotificationType)

    fun cancel(id : Int)

    companion object{

        @JvmStatic
        fun getInstance(context: Context) : NotificationFactory{
            // Each call constructs a new NotificationFactoryImpl bound to the context passed in.
            return NotificationFactoryImpl(context)
        }

    }
}
