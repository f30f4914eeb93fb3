package util

import android.os.Build
import android.os.Environment

/**
 * Storage access state of the legacy screens for this run of the app: the storage code counts the
 * user's refusals of the write permission (0 again once it is granted), and whether the access
 * dialog has been shown.
 */
object StorageUtils {
    private var storageCode = 0
    private var permissionGranted = false
    private var allowAccessDialogShown = false

    fun getStorageCode(): Int = storageCode

    fun increaseStorageCode() {
        storageCode++
    }

    fun resetStorageCode() {
        storageCode = 0
    }

    fun markPermissionGranted() {
        permissionGranted = true
    }

    fun markAllowAccessDialogShown() {
        allowAccessDialogShown = true
    }

    /** Whether the app may manage all files (Android 11 and later). */
    fun hasAllFilesAccess(): Boolean =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && Environment.isExternalStorageManager()
}
