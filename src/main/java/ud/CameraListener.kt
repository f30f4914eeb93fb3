package ud

import android.app.Activity
import android.content.Intent

/** Hears the life of a camera screen, for the app that started it. */
interface CameraListener {
    fun onCreate(activity: Activity)
    fun onClose()
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    fun onPause()
    fun onResume(activity: Activity)
}
