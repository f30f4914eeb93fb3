// Stand-in for com.mobile.core's StoragePermissionReceiver. This is a stand-in: a broadcast
// receiver of the app-internal "storage permission changed" signal.
package com.mobile.core.permission.manager.impl

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.core.content.ContextCompat

/** Stand-in receiver told when the storage permission was granted or refused. */
abstract class StoragePermissionReceiver : BroadcastReceiver() {
    abstract fun onPermissionGranted(isGranted: Boolean)

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == ACTION_STORAGE_PERMISSION_CHANGED) {
            onPermissionGranted(intent.getBooleanExtra(EXTRA_IS_GRANTED, false))
        }
    }

    companion object {
        const val ACTION_STORAGE_PERMISSION_CHANGED = "com.mobile.core.permission.STORAGE_PERMISSION_CHANGED"
        const val EXTRA_IS_GRANTED = "EXTRA_IS_GRANTED"

        @JvmStatic
        fun register(context: Context, receiver: StoragePermissionReceiver) {
            ContextCompat.registerReceiver(
                context,
                receiver,
                IntentFilter(ACTION_STORAGE_PERMISSION_CHANGED),
                ContextCompat.RECEIVER_NOT_EXPORTED,
            )
        }

        /** Tells the registered receivers the outcome of a storage permission request. */
        @JvmStatic
        fun notifyPermissionChanged(context: Context, isGranted: Boolean) {
            context.sendBroadcast(
                Intent(ACTION_STORAGE_PERMISSION_CHANGED)
                    .setPackage(context.packageName)
                    .putExtra(EXTRA_IS_GRANTED, isGranted),
            )
        }
    }
}
