package utils

import android.os.Build
import android.os.Environment

/** Storage access of the first camera screen's gallery button. */
object PermissionUtils {
    /** Whether the app may manage all files (Android 11 and later). */
    fun isStorageGranted(): Boolean =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && Environment.isExternalStorageManager()
}
