package com.zenbenix.simplescan.scanpdf.activity.viewfile

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.zenbenix.simplescan.scanpdf.R

/** The storage permissions the PDF viewer asks for before Android 11. */
fun Activity.storagePermissions(): Array<String>? =
    arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)

/** Whether every one of [permissions] is granted. */
fun Activity.hasPermissions(permissions: Array<String>): Boolean =
    permissions.all { ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED }

/** Tells the user that the storage permission was refused. */
fun Activity.onPermissionDenied() {
    Toast.makeText(this, R.string.text_permission_denied, Toast.LENGTH_SHORT).show()
}
