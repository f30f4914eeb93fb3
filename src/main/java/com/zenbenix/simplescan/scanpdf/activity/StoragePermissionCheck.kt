package com.zenbenix.simplescan.scanpdf.activity

import android.app.Activity
import com.zenbenix.simplescan.scanpdf.activity.viewfile.hasPermissions
import com.zenbenix.simplescan.scanpdf.activity.viewfile.storagePermissions

/** The storage permissions the oldest PDF viewer asks for. */
fun Activity.getPermission(): Array<String>? = storagePermissions()

/** Whether every one of [permissions] is granted. */
fun Activity.checkPermission(permissions: Array<String>): Boolean = hasPermissions(permissions)
