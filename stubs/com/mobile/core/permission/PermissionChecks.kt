// Stand-in for com.mobile.core's permission helper functions. This is a stand-in: real checks
// through ContextCompat.checkSelfPermission and the platform services.
@file:JvmName("PermissionChecks")

package com.mobile.core.permission

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import androidx.core.content.ContextCompat

/** True when notifications may be posted (always true below Android 13). */
fun isGrantedPostNotification(context: Context): Boolean =
    Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
        ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) ==
        PackageManager.PERMISSION_GRANTED

/** True when the app may read and write shared storage (all-files access from Android 11). */
fun isGrantedFileManager(context: Context): Boolean =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        Environment.isExternalStorageManager()
    } else {
        ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) ==
            PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
            PackageManager.PERMISSION_GRANTED
    }

/**
 * True when asking for the notification permission makes sense: Android 13+ and not granted yet.
 */
fun shouldShowRequestNotificationPermission(context: Context): Boolean =
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && !isGrantedPostNotification(context)

/** True when full-screen notifications may be shown (permission checked from Android 14). */
fun Context.canShowNotificationFullscreen(): Boolean {
    if (!isGrantedPostNotification(this)) return false
    if (Build.VERSION.SDK_INT < 34) return true
    val manager = getSystemService(NotificationManager::class.java) ?: return false
    return manager.canUseFullScreenIntent()
}
