package s4

import android.Manifest
import android.app.Activity
import androidx.core.app.ActivityCompat

/** Asks for the permissions the document screens need, under the request codes they answer. */
class PermissionHelper(private val activity: Activity) {
    /** Asks for the camera, heard back under request code 2. */
    fun requestCameraPermission() {
        ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.CAMERA), 2)
    }
}
