package androidx.camera.integration.view.compose

import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import coil.compose.rememberAsyncImagePainter
import com.elrino.core.data.model.InternalImage
import com.elrino.core.data.model.file
import java.io.File
import kotlin.coroutines.cancellation.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.asExecutor
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Takes a picture into [outputFile] without waiting for it: returns the capture's progress and the
 * job that finishes once the file is written (or the capture failed). Must be called on the main
 * thread, as CameraX controllers are.
 */
fun CameraControllerState.takePictureAsync(
    scope: CoroutineScope,
    outputFile: File,
): Pair<StateFlow<TakePictureState>, Job> {
    val state = MutableStateFlow<TakePictureState>(TakePictureState.Requesting)
    val controller = cameraController
    val job = scope.launch {
        try {
            val results = suspendCancellableCoroutine { continuation ->
                controller.takePicture(
                    ImageCapture.OutputFileOptions.Builder(outputFile).build(),
                    Dispatchers.IO.asExecutor(),
                    object : ImageCapture.OnImageSavedCallback {
                        override fun onCaptureStarted() {
                            state.value = TakePictureState.Saving
                        }

                        override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
                            continuation.resume(outputFileResults)
                        }

                        override fun onError(exception: ImageCaptureException) {
                            continuation.resumeWithException(exception)
                        }
                    },
                )
            }
            state.value = TakePictureState.Saved(outputFile, results.savedUri)
        } catch (e: CancellationException) {
            state.value = TakePictureState.Error(e)
            throw e
        } catch (e: ImageCaptureException) {
            state.value = TakePictureState.Error(e)
        } catch (e: IllegalStateException) {
            // Thrown when the controller is not bound or image capture is disabled.
            state.value = TakePictureState.Error(e)
        }
    }
    return state.asStateFlow() to job
}

/**
 * A painter for a captured image: it loads [image] once the capture is saved and paints nothing
 * before that.
 */
@Composable
fun rememberTakePictureAsyncPainter(
    state: TakePictureState,
    image: InternalImage,
): Painter = rememberAsyncImagePainter(
    model = if (state is TakePictureState.Saved) image.file else null,
)
