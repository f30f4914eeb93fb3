package qd

import android.os.Build
import android.os.Environment

/** Storage access of the camera screens' gallery button. */
object StoragePermissions {
    /** Whether the app may manage all files (Android 11 and later). */
    fun hasAllFilesAccess(): Boolean =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && Environment.isExternalStorageManager()
}
