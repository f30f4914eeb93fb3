package ud

import android.app.Activity

/** Intent extras and result codes of the camera screen. */
object CameraExtras {
    /** Boolean extra: open the camera screen with its new layout. */
    const val newLayoutKey = "camera_new_layout"

    /** Result code asking the caller to open the camera again. */
    const val retryResultCode = Activity.RESULT_FIRST_USER + 1
}
