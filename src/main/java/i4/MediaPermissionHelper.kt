package i4

import android.Manifest
import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat

/**
 * Reading the device's photos on Android 13 and later: [isGranted] tells whether the app may,
 * [request] asks the user and runs [onGranted] once access is given. Create it before the
 * activity starts, as it registers for the permission result.
 */
@RequiresApi(33)
class MediaPermissionHelper(
    private val activity: ComponentActivity,
    private val onGranted: () -> Unit
) {
    private val launcher = activity.registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) onGranted()
    }

    fun isGranted(): Boolean =
        ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED

    fun request() {
        launcher.launch(Manifest.permission.READ_MEDIA_IMAGES)
    }
}
