/*
 * Broadcast receiver that dismisses a notification. createIntentCancelNotification builds an
 * explicit intent carrying the id, and onReceive reads that id back and asks NotificationFactory
 * to cancel it.
 */
package com.zenbenix.simplescan.scanpdf.notification.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.zenbenix.simplescan.scanpdf.notification.factory.NotificationFactory

class CancelNotificationReceiver : BroadcastReceiver() {

    companion object {
        /**
         * Sentinel used when the intent or its extra is missing, and a value of -1 means no cancel
         * is attempted.
         */
        private const val NOTIFICATION_ID_NULL = -1
        const val ARG_NOTIFICATION_ID = "ARG_NOTIFICATION_ID"

        fun createIntentCancelNotification(
            context: Context,
            notificationId: Int,
        ): Intent {
            val intent = Intent(context, CancelNotificationReceiver::class.java)
            intent.putExtra(ARG_NOTIFICATION_ID, notificationId)
            return intent
        }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // With a null context nothing happens, even when an id is present.
        context?.let { ctx ->
            val notificationId = intent?.getIntExtra(
                ARG_NOTIFICATION_ID,
                NOTIFICATION_ID_NULL,
            ) ?: NOTIFICATION_ID_NULL
            if (notificationId != NOTIFICATION_ID_NULL)
                NotificationFactory.getInstance(ctx).cancel(notificationId)
        }
    }
}
