/*
 * Routes CameraView's log lines to Timber under their own tag, mapping CameraLogger levels to
 * android.util.Log priorities.
 */
package ud

import android.content.Context
import android.util.Log
import com.otaliastudios.cameraview.CameraLogger
import timber.log.Timber

/** Sets up the camera screens' logging: CameraView's log lines go to Timber. */
object CameraModule {
    private var registered = false

    fun init(context: Context) {
        context.applicationContext
        // Repeat calls return here, so the logger is registered only once.
        if (registered) return
        registered = true
        CameraLogger.registerLogger { level, tag, message, throwable ->
            val priority = when (level) {
                CameraLogger.LEVEL_VERBOSE -> Log.VERBOSE
                CameraLogger.LEVEL_INFO -> Log.INFO
                // Any level not matched above falls to Log.ERROR.
                CameraLogger.LEVEL_WARNING -> Log.WARN
                else -> Log.ERROR
            }
            Timber.tag(tag).log(priority, throwable, message)
        }
    }
}
