/*
 * Answers whether a permission is held for a Context. MANAGE_EXTERNAL_STORAGE is checked through
 * Environment.isExternalStorageManager instead of the package manager, while every other
 * permission goes through ContextCompat.checkSelfPermission. getDenied is the plain negation of
 * getGranted.
 */
@file:JvmName("PermissionKt")

package com.zenbenix.simplescan.scanpdf.utils.permission

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import androidx.core.content.ContextCompat

/**
 * Returns whether [permission] is not granted, e.g.:
 * ```
 * if (context.getDenied(Permission(Manifest.permission.POST_NOTIFICATIONS))) {
 *     // do something
 * }
 * ```
 */
fun Context.getDenied(permission: Permission): Boolean = getGranted(permission).not()

fun Context.getGranted(permission: Permission): Boolean {
    return if (permission.manifestPermission == Manifest.permission.MANAGE_EXTERNAL_STORAGE) {
        // isExternalStorageManager exists only from API 30, so older devices report false here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) Environment.isExternalStorageManager()
        else false
    } else {
        ContextCompat.checkSelfPermission(
            this,
            permission.manifestPermission,
        ) == PackageManager.PERMISSION_GRANTED
    }
}
