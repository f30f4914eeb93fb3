/*
 * Checks a Permission against the Context passed as a context parameter, and returns true only
 * when ContextCompat reports PERMISSION_GRANTED.
 */
@file:JvmName("PermissionKt")

package com.elrino.core.mediastore.model

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

context(context: Context)
fun Permission.isGranted(): Boolean =
    ContextCompat.checkSelfPermission(
        context, permission
    ) == PackageManager.PERMISSION_GRANTED
