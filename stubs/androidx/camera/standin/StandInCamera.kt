/*
 * STAND-IN for the camera device: one back camera for CameraX (see StandInCameraXConfigProvider).
 * While use cases are attached it is "open" and, 10 times a second, writes a frame of its scene
 * into the image readers of their repeating streams (image analysis) and, when it can, draws it on
 * the preview surface; a still capture request gets one picture in the capture stream. The scene
 * is the image file named by the system property `camera.standin.image`, else a drawn page
 * (StandInScene), read again whenever the property changes.
 */
package androidx.camera.standin

import android.graphics.Rect
import android.util.Log
import android.util.Range
import android.util.Rational
import android.util.Size
import android.view.Surface
import androidx.camera.core.CameraInfo
import androidx.camera.core.CameraSelector
import androidx.camera.core.CameraState
import androidx.camera.core.DynamicRange
import androidx.camera.core.ExposureState
import androidx.camera.core.TorchState
import androidx.camera.core.UseCase
import androidx.camera.core.ZoomState
import androidx.camera.core.impl.CameraCaptureCallback
import androidx.camera.core.impl.CameraCaptureResult
import androidx.camera.core.impl.CameraControlInternal
import androidx.camera.core.impl.CameraInfoInternal
import androidx.camera.core.impl.CameraInternal
import androidx.camera.core.impl.CaptureConfig
import androidx.camera.core.impl.Config
import androidx.camera.core.impl.DeferrableSurface
import androidx.camera.core.impl.EncoderProfilesProvider
import androidx.camera.core.impl.ImageFormatConstants
import androidx.camera.core.impl.LiveDataObservable
import androidx.camera.core.impl.MutableOptionsBundle
import androidx.camera.core.impl.Observable
import androidx.camera.core.impl.OptionsBundle
import androidx.camera.core.impl.Quirks
import androidx.camera.core.impl.Timebase
import androidx.camera.core.impl.utils.CameraOrientationUtil
import androidx.camera.core.impl.utils.futures.Futures
import androidx.camera.core.internal.ImmutableZoomState
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

/** The stand-in back camera. */
internal class StandInCamera(cameraId: String) : CameraInternal {
    private val thread = Executors.newSingleThreadScheduledExecutor { Thread(it, "CameraStandIn").apply { isDaemon = true } }
    private val state = LiveDataObservable<CameraInternal.State>().apply { postValue(CameraInternal.State.CLOSED) }
    private val info = StandInCameraInfo(cameraId)
    private val control = StandInCameraControl(info, this::capture)
    private val useCases = CopyOnWriteArraySet<UseCase>()
    private var frames: ScheduledFuture<*>? = null

    @Volatile
    private var scene: StandInScene? = null

    override fun open() {
        if (frames != null) return
        setState(CameraInternal.State.OPEN)
        frames = thread.scheduleWithFixedDelay(::deliverFrames, 0, 1000L / FRAMES_PER_SECOND, TimeUnit.MILLISECONDS)
    }

    override fun close() {
        frames?.cancel(false)
        frames = null
        setState(CameraInternal.State.CLOSED)
    }

    /**
     * Here release completes its future at once, right after close. CameraX's Camera2
     * implementation completes it only after the device has actually closed.
     */
    override fun release(): ListenableFuture<Void> {
        close()
        setState(CameraInternal.State.RELEASED)
        return Futures.immediateFuture(null)
    }

    override fun getCameraState(): Observable<CameraInternal.State> = state

    override fun attachUseCases(useCases: Collection<UseCase>) {
        for (useCase in useCases) {
            if (this.useCases.add(useCase)) {
                useCase.onSessionStart()
                useCase.onCameraControlReady()
            }
        }
        if (this.useCases.isNotEmpty()) open()
    }

    override fun detachUseCases(useCases: Collection<UseCase>) {
        for (useCase in useCases) {
            if (this.useCases.remove(useCase)) useCase.onSessionStop()
        }
        if (this.useCases.isEmpty()) close()
    }

    // The streams are read from the use cases' session configs at every frame.
    override fun onUseCaseActive(useCase: UseCase) = Unit
    override fun onUseCaseInactive(useCase: UseCase) = Unit
    override fun onUseCaseUpdated(useCase: UseCase) = Unit
    override fun onUseCaseReset(useCase: UseCase) = Unit

    override fun getCameraControlInternal(): CameraControlInternal = control

    override fun getCameraInfoInternal(): CameraInfoInternal = info

    private fun setState(newState: CameraInternal.State) {
        state.postValue(newState)
        val type = when (newState) {
            CameraInternal.State.OPEN, CameraInternal.State.CONFIGURED -> CameraState.Type.OPEN
            else -> CameraState.Type.CLOSED
        }
        info.cameraState.postValue(CameraState.create(type))
    }

    /** The scene of the image file the setting names now. */
    private fun scene(): StandInScene {
        val path = System.getProperty(StandInScene.IMAGE_PROPERTY)
        return scene?.takeIf { it.path == path } ?: StandInScene.load(path).also { scene = it }
    }

    /** One frame of the scene, in the sensor's orientation, into every repeating stream. */
    private fun deliverFrames() {
        try {
            deliverFrame(scene())
        } catch (e: Exception) {
            // A failed frame must not end the camera's frame loop.
            Log.w("StandInCamera", "frame failed", e)
        }
    }

    private fun deliverFrame(scene: StandInScene) {
        for (useCase in useCases) {
            for (surface in useCase.sessionConfig.repeatingCaptureConfig.surfaces) {
                val reader = surface.reader()
                if (reader != null) {
                    reader.offer { timestamp -> scene.jpegImage(reader.width, reader.height, info.sensorRotationDegrees, 0, FRAME_QUALITY, timestamp) }
                } else {
                    surface.ready()?.let { scene.drawOn(it, info.sensorRotationDegrees) }
                }
            }
        }
    }

    /**
     * A still capture: one picture per request into the request's capture stream, with the
     * rotation CameraX asks for in its EXIF orientation.
     */
    private fun capture(configs: List<CaptureConfig>): ListenableFuture<List<Void?>> =
        CallbackToFutureAdapter.getFuture { completer ->
            thread.execute {
                val scene = scene()
                for (config in configs) {
                    config.cameraCaptureCallbacks.forEach { it.onCaptureStarted(config.id) }
                    val rotation = config.implementationOptions.retrieveOption(CaptureConfig.OPTION_ROTATION, 0)!!
                    val quality = config.implementationOptions.retrieveOption(CaptureConfig.OPTION_JPEG_QUALITY, 95)!!
                    for (surface in config.surfaces) {
                        val reader = surface.reader() ?: continue
                        reader.offer { timestamp ->
                            scene.jpegImage(reader.width, reader.height, info.sensorRotationDegrees, rotation, quality, timestamp)
                        }
                    }
                    config.cameraCaptureCallbacks.forEach {
                        it.onCaptureCompleted(config.id, CameraCaptureResult.EmptyCameraCaptureResult.create())
                    }
                }
                completer.set(configs.map { null })
            }
            "StandInCamera.capture"
        }

    private fun DeferrableSurface.ready(): Surface? {
        val future = surface
        return if (future.isDone) runCatching { future.get() }.getOrNull() else null
    }

    private fun DeferrableSurface.reader(): StandInImageReader? = (ready() as? StandInImageReader.ReaderSurface)?.reader

    companion object {
        const val FRAMES_PER_SECOND = 10
        private const val FRAME_QUALITY = 90
    }
}

/** What the stand-in camera reports about itself: a back camera whose sensor is turned 90°. */
internal class StandInCameraInfo(private val cameraId: String) : CameraInfoInternal {
    val cameraState = MutableLiveData(CameraState.create(CameraState.Type.CLOSED))
    val torchState = MutableLiveData(TorchState.OFF)
    private val zoomState = MutableLiveData<ZoomState>(ImmutableZoomState.create(1f, 1f, 1f, 0f))

    override fun getCameraId(): String = cameraId
    override fun getLensFacing(): Int = CameraSelector.LENS_FACING_BACK
    override fun getSensorRotationDegrees(): Int = SENSOR_ROTATION

    override fun getSensorRotationDegrees(relativeRotation: Int): Int = CameraOrientationUtil.getRelativeImageRotation(
        CameraOrientationUtil.surfaceRotationToDegrees(relativeRotation), SENSOR_ROTATION, true,
    )

    /**
     * Fixed to true in this stub. CameraX's Camera2 implementation reads it from the device's
     * characteristics.
     */
    override fun hasFlashUnit(): Boolean = true
    override fun getTorchState(): LiveData<Int> = torchState
    override fun getZoomState(): LiveData<ZoomState> = zoomState
    override fun getExposureState(): ExposureState = NoExposureCompensation
    override fun getCameraState(): LiveData<CameraState> = cameraState
    /**
     * Reports the fake implementation type, where CameraX's Camera2 implementation reports
     * IMPLEMENTATION_TYPE_CAMERA2.
     */
    override fun getImplementationType(): String = CameraInfo.IMPLEMENTATION_TYPE_FAKE
    /**
     * Returns this object, not the device's CameraCharacteristics that CameraX's Camera2
     * implementation returns, so code that casts the result to CameraCharacteristics throws
     * ClassCastException.
     */
    override fun getCameraCharacteristics(): Any = this
    override fun getPhysicalCameraCharacteristics(physicalCameraId: String): Any? = null
    /**
     * Session capture callbacks are dropped and never called. CameraX's Camera2 implementation
     * calls them for each capture result.
     */
    override fun addSessionCaptureCallback(executor: Executor, callback: CameraCaptureCallback) = Unit
    override fun removeSessionCaptureCallback(callback: CameraCaptureCallback) = Unit
    override fun getCameraQuirks(): Quirks = Quirks(emptyList())
    override fun getEncoderProfilesProvider(): EncoderProfilesProvider = EncoderProfilesProvider.EMPTY
    override fun getTimebase(): Timebase = Timebase.UPTIME

    override fun getSupportedOutputFormats(): Set<Int> = setOf(
        android.graphics.ImageFormat.JPEG,
        android.graphics.ImageFormat.YUV_420_888,
        ImageFormatConstants.INTERNAL_DEFINED_IMAGE_FORMAT_PRIVATE,
    )

    override fun getSupportedResolutions(format: Int): List<Size> = SIZES
    override fun getSupportedHighResolutions(format: Int): List<Size> = emptyList()
    override fun getSupportedDynamicRanges(): Set<DynamicRange> = setOf(DynamicRange.SDR)
    override fun isHighSpeedSupported(): Boolean = false
    override fun getSupportedHighSpeedFrameRateRanges(): Set<Range<Int>> = emptySet()
    override fun getSupportedHighSpeedFrameRateRangesFor(size: Size): Set<Range<Int>> = emptySet()
    override fun getSupportedHighSpeedResolutions(): List<Size> = emptyList()
    override fun getSupportedHighSpeedResolutionsFor(fpsRange: Range<Int>): List<Size> = emptyList()
    override fun getSensorRect(): Rect = Rect(0, 0, SIZES.first().width, SIZES.first().height)
    override fun isPreviewStabilizationSupported(): Boolean = false
    override fun isVideoStabilizationSupported(): Boolean = false

    private object NoExposureCompensation : ExposureState {
        override fun getExposureCompensationIndex(): Int = 0
        override fun getExposureCompensationRange(): Range<Int> = Range(0, 0)
        override fun getExposureCompensationStep(): Rational = Rational.ZERO
        override fun isExposureCompensationSupported(): Boolean = false
    }

    companion object {
        /** The sensor is mounted turned, as on most phones: frames are landscape. */
        const val SENSOR_ROTATION = 90

        /** Output sizes in the sensor's orientation, largest first. */
        val SIZES = listOf(Size(2048, 1536), Size(1920, 1080), Size(1600, 1200), Size(1280, 960), Size(1280, 720), Size(640, 480))
    }
}

/**
 * Torch, zoom, focus and exposure settings are taken and answered at once; interop options are
 * kept; still captures go to the camera.
 */
internal class StandInCameraControl(
    private val info: StandInCameraInfo,
    private val capture: (List<CaptureConfig>) -> ListenableFuture<List<Void?>>,
) : CameraControlInternal by CameraControlInternal.DEFAULT_EMPTY_INSTANCE {
    private var flashMode = androidx.camera.core.ImageCapture.FLASH_MODE_OFF
    private var interopConfig = MutableOptionsBundle.create()

    override fun getFlashMode(): Int = flashMode
    override fun setFlashMode(flashMode: Int) { this.flashMode = flashMode }

    override fun addInteropConfig(config: Config) {
        interopConfig = MutableOptionsBundle.from(Config.mergeConfigs(interopConfig, config))
    }

    override fun clearInteropConfig() { interopConfig = MutableOptionsBundle.create() }
    override fun getInteropConfig(): Config = OptionsBundle.from(interopConfig)

    override fun enableTorch(torch: Boolean): ListenableFuture<Void> {
        info.torchState.postValue(if (torch) TorchState.ON else TorchState.OFF)
        return Futures.immediateFuture(null)
    }

    /**
     * captureMode and flashType are ignored, so there is no flash or pre-capture metering step.
     * CameraX's Camera2 implementation uses both to decide how it shoots.
     */
    override fun submitStillCaptureRequests(
        captureConfigs: List<CaptureConfig>,
        captureMode: Int,
        flashType: Int,
    ): ListenableFuture<List<Void?>> = capture(captureConfigs)
}
