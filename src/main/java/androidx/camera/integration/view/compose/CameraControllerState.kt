package androidx.camera.integration.view.compose

import android.content.Context
import androidx.camera.core.CameraControl
import androidx.camera.core.CameraInfo
import androidx.camera.core.ImageProxy
import androidx.camera.core.CameraEffect
import androidx.camera.core.CameraSelector
import androidx.camera.core.CameraState
import androidx.camera.view.LifecycleCameraController
import androidx.camera.view.RotationProvider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Stable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.lifecycle.Observer
import androidx.work.await
import kotlinx.coroutines.delay
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asExecutor
import timber.log.Timber
import java.util.LinkedHashSet

@Composable
fun rememberCameraControllerState(
    context: Context = LocalContext.current,
    selector: CameraSelector = CameraSelector.DEFAULT_BACK_CAMERA,
    initFlashMode: FlashMode = FlashMode.OFF,
    initPolicy: CaptureSizePolicy? = CaptureSizePolicy.ViewFinderSize,
): CameraControllerState {
    val isInspectionMode = LocalInspectionMode.current
    val flashModeState = rememberSaveable { mutableStateOf(initFlashMode) }

    // Starts at 0 degrees until the first rotation callback arrives; the provider stays registered
    // only while this state is in the composition.
    val sensorRotationState = produceState(0) {
        val provider = RotationProvider(context)
        val listener = SensorRotationListener(this)
        // One listener instance, so the same object is removed on dispose.
        val rotationListener = RotationProvider.Listener { listener(it) }
        provider.addListener(Dispatchers.Default.asExecutor(), rotationListener)
        awaitDispose {
            provider.removeListener(rotationListener)
        }
    }

    val imageCaptureTargetSizePolicyState = rememberSaveable { mutableStateOf(initPolicy) }

    // Keyed on context only, so a later change of selector does not rebuild the controller.
    val controllerState = remember(context) {
        // Previews get no controller, which is why the effects below are skipped there.
        val controller = if (isInspectionMode) null else {
            LifecycleCameraController(context).apply {
                cameraSelector = selector
            }
        }
        CameraControllerState(
            cameraController = controller,
            flashModeState = flashModeState,
            sensorRotationState = sensorRotationState,
            imageCaptureTargetSizePolicyState = imageCaptureTargetSizePolicyState,
        )
    }
    // Returning before the effects keeps them from using a controller that was never created.
    if (isInspectionMode) {
        return controllerState
    }

    val cameraStateState = controllerState.getCameraState()
    val flashMode = controllerState.flashMode
    val cameraState by cameraStateState

    LaunchedEffect(flashMode, cameraState) {
        // Keying on camera state reapplies flash and torch each time the camera reopens.
        if (cameraState.type != CameraState.Type.OPEN) {
            return@LaunchedEffect
        }
        controllerState.cameraController.cameraInfo?.let { cameraInfo ->
            if (cameraInfo.hasFlashUnit()) {
                controllerState.cameraController.imageCaptureFlashMode =
                    controllerState.flashMode.mode
                // A cancelled torch request is logged rather than failing the effect.
                try {
                    controllerState.cameraController.enableTorch(controllerState.flashMode == FlashMode.ON)
                        .await()
                } catch (e: CameraControl.OperationCanceledException) {
                    Timber.v(e, "enableTouch error")
                }
            }
        }
    }

    val imageEffect = controllerState.imageEffect
    val surfaceEffect = controllerState.surfaceEffect

    LaunchedEffect(imageEffect, surfaceEffect) {
        // Insertion order puts the surface effect before the image effect; the set is empty when
        // both are null.
        val set = LinkedHashSet<CameraEffect>()
        controllerState.surfaceEffect?.let { set.add(it) }
        controllerState.imageEffect?.let { set.add(it) }
        controllerState.cameraController.setEffects(set)
    }
    return controllerState
}

/**
 * Holds a CameraX [LifecycleCameraController] together with the Compose state that the camera
 * screen reads and drives (flash mode, capture size policy, effects, camera state).
 */
@Stable
class CameraControllerState(
    cameraController: LifecycleCameraController?,
    flashModeState: MutableState<FlashMode>,
    /** Device rotation in degrees (0, 90, 180, 270), as reported by the rotation sensor. */
    val sensorRotationState: State<Int>,
    imageCaptureTargetSizePolicyState: MutableState<CaptureSizePolicy?>,
) {
    /** Null only in previews (inspection mode), where no camera exists. */
    private val nullableController: LifecycleCameraController? = cameraController

    val cameraController: LifecycleCameraController
        get() = checkNotNull(nullableController) { "No camera controller in inspection mode" }

    var flashMode: FlashMode by flashModeState

    var imageCaptureTargetSizePolicy: CaptureSizePolicy? by imageCaptureTargetSizePolicyState

    var imageEffect: CameraEffect? by mutableStateOf(null)

    var surfaceEffect: CameraEffect? by mutableStateOf(null)

    /** The last analysed frame; it is closed, so only its cached bitmap may be read. */
    @Volatile
    var analysisImageProxy: ImageProxy? = null

    private val cameraStateHolder =
        mutableStateOf<CameraState>(CameraState.create(CameraState.Type.CLOSED))

    private val sensorRotationDegreesHolder = mutableFloatStateOf(0f)

    /**
     * Clockwise degrees that turn a frame of the camera sensor upright for the natural (portrait)
     * display orientation. Read from the camera info on the main thread whenever the camera state
     * changes, so it may be read from any thread.
     */
    val cameraHardwareSensorRotationDegrees: State<Float> get() = sensorRotationDegreesHolder

    /**
     * The state of the bound camera. The camera info only exists once the controller is bound, so
     * it is looked up until found (and again if the bound camera changes).
     */
    @Composable
    fun getCameraState(): State<CameraState> {
        val controller = nullableController
        LaunchedEffect(controller) {
            if (controller == null) return@LaunchedEffect
            var observed: CameraInfo? = null
            val observer = Observer<CameraState> { cameraState ->
                observed?.let { sensorRotationDegreesHolder.floatValue = it.sensorRotationDegrees.toFloat() }
                cameraStateHolder.value = cameraState
            }
            try {
                while (true) {
                    val info = controller.cameraInfo
                    if (info !== observed) {
                        observed?.cameraState?.removeObserver(observer)
                        observed = info
                        info?.cameraState?.observeForever(observer)
                    }
                    delay(CAMERA_INFO_POLL_MILLIS)
                }
            } finally {
                observed?.cameraState?.removeObserver(observer)
            }
        }
        return cameraStateHolder
    }

    private companion object {
        const val CAMERA_INFO_POLL_MILLIS = 100L
    }
}
