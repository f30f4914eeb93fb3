package utils

import android.os.Build
import android.os.Environment

/** Storage access of the PDF viewer. */
object StoragePermissionHelper {
    /** Whether the app may read all files: always before Android 11, else once the user allowed it. */
    fun hasAllFilesAccess(): Boolean =
        Build.VERSION.SDK_INT < Build.VERSION_CODES.R || Environment.isExternalStorageManager()
}
