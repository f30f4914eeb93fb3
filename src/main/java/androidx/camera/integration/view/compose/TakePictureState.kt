package androidx.camera.integration.view.compose

import android.net.Uri
import java.io.File

/**
 * Progress of one still capture started by [takePictureAsync].
 */
sealed interface TakePictureState {
    /** The capture was asked for and the camera has not started exposing yet. */
    data object Requesting : TakePictureState

    /** The sensor has captured the frame and the file is being written. */
    data object Saving : TakePictureState

    /** The capture finished successfully. */
    sealed interface Success : TakePictureState

    /** The image is written to [file]; [savedUri] is the uri CameraX reports, if any. */
    data class Saved(val file: File, val savedUri: Uri?) : Success

    /** The capture failed or was cancelled before the file was written. */
    data class Error(val exception: Exception) : TakePictureState
}
