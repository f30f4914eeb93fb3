/*
 * STAND-IN for the camera device (not CameraX). Robolectric, the app's host here, has no camera, so
 * CameraX 1.5.3 finds none ("No available camera can be found"). This CameraX configuration,
 * named in the manifest's MetadataHolderService meta-data, keeps CameraX itself (ProcessCameraProvider,
 * LifecycleCameraController, Preview/ImageCapture/ImageAnalysis, the capture pipeline) and only
 * replaces the device layer when the system reports no camera: one back camera (StandInCamera) that
 * shows the image file named by the system property `camera.standin.image`, or a drawn page.
 * Where the system has cameras, Camera2's own configuration is used unchanged.
 */
package androidx.camera.standin

import android.content.Context
import android.graphics.ImageFormat
import android.hardware.camera2.CameraManager
import android.util.Size
import androidx.camera.camera2.Camera2Config
import androidx.camera.core.CameraIdentifier
import androidx.camera.core.CameraInfo
import androidx.camera.core.CameraXConfig
import androidx.camera.core.ImageReaderProxyProvider
import androidx.camera.core.concurrent.CameraCoordinator
import androidx.camera.core.impl.AttachedSurfaceInfo
import androidx.camera.core.impl.CameraDeviceSurfaceManager
import androidx.camera.core.impl.CameraFactory
import androidx.camera.core.impl.CameraInternal
import androidx.camera.core.impl.CaptureConfig
import androidx.camera.core.impl.ConstantObservable
import androidx.camera.core.impl.ImageAnalysisConfig
import androidx.camera.core.impl.ImageCaptureConfig
import androidx.camera.core.impl.MutableOptionsBundle
import androidx.camera.core.impl.Observable
import androidx.camera.core.impl.OptionsBundle
import androidx.camera.core.impl.SessionConfig
import androidx.camera.core.impl.StreamSpec
import androidx.camera.core.impl.StreamUseCase
import androidx.camera.core.impl.SurfaceConfig
import androidx.camera.core.impl.SurfaceStreamSpecQueryResult
import androidx.camera.core.impl.UseCaseConfig
import androidx.camera.core.impl.UseCaseConfigFactory

/** CameraX's configuration: Camera2 where the system has a camera, else the stand-in camera. */
class StandInCameraXConfigProvider : CameraXConfig.Provider {
    override fun getCameraXConfig(): CameraXConfig {
        val camera2 = Camera2Config.defaultConfig()
        val camera2Factory = checkNotNull(camera2.getCameraFactoryProvider(null))
        val camera2Surfaces = checkNotNull(camera2.getDeviceSurfaceManagerProvider(null))
        val camera2UseCases = checkNotNull(camera2.getUseCaseConfigFactoryProvider(null))
        return CameraXConfig.Builder.fromConfig(camera2)
            .setCameraFactoryProvider { context, threadConfig, limiter, timeout, config, calculator ->
                if (hasCamera(context)) {
                    camera2Factory.newInstance(context, threadConfig, limiter, timeout, config, calculator)
                } else {
                    StandInCameraFactory()
                }
            }
            .setDeviceSurfaceManagerProvider { context, manager, ids ->
                if (hasCamera(context)) camera2Surfaces.newInstance(context, manager, ids) else StandInSurfaceManager()
            }
            .setUseCaseConfigFactoryProvider { context ->
                if (hasCamera(context)) camera2UseCases.newInstance(context) else StandInUseCaseConfigFactory()
            }
            .build()
    }

    private fun hasCamera(context: Context): Boolean =
        context.getSystemService(CameraManager::class.java)?.cameraIdList?.isNotEmpty() == true
}

/** Offers the one stand-in back camera. */
internal class StandInCameraFactory : CameraFactory {
    private val camera by lazy { StandInCamera(CAMERA_ID) }
    private val coordinator = StandInCameraCoordinator()

    override fun getCamera(cameraId: String): CameraInternal {
        require(cameraId == CAMERA_ID) { "No stand-in camera $cameraId" }
        return camera
    }

    override fun getAvailableCameraIds(): Set<String> = setOf(CAMERA_ID)

    override fun getCameraCoordinator(): CameraCoordinator = coordinator

    override fun getCameraManager(): Any? = null

    override fun getCameraPresenceSource(): Observable<List<CameraIdentifier>> =
        ConstantObservable.withValue(listOf(CameraIdentifier.create(CAMERA_ID)))

    override fun onCameraIdsUpdated(cameraIds: List<String>) = Unit

    private companion object {
        const val CAMERA_ID = "0"
    }
}

/** Single-camera mode only: the stand-in has no concurrent cameras. */
internal class StandInCameraCoordinator : CameraCoordinator {
    private var activeInfos: List<CameraInfo> = emptyList()
    private var mode = CameraCoordinator.CAMERA_OPERATING_MODE_UNSPECIFIED

    override fun getConcurrentCameraSelectors() = emptyList<List<androidx.camera.core.CameraSelector>>()
    override fun getActiveConcurrentCameraInfos(): List<CameraInfo> = activeInfos
    override fun setActiveConcurrentCameraInfos(cameraInfos: List<CameraInfo>) { activeInfos = cameraInfos }
    override fun getPairedConcurrentCameraId(cameraId: String): String? = null
    override fun getCameraOperatingMode(): Int = mode
    override fun setCameraOperatingMode(cameraOperatingMode: Int) { mode = cameraOperatingMode }
    override fun addListener(listener: CameraCoordinator.ConcurrentCameraModeListener) = Unit
    override fun removeListener(listener: CameraCoordinator.ConcurrentCameraModeListener) = Unit
    override fun shutdown() = Unit
    override fun onCamerasUpdated(cameraIds: List<String>) = Unit
}

/**
 * Gives each stream the size its use case prefers most among the camera's sizes (CameraX sorts
 * them by the use case's resolution selector); every combination of streams is allowed.
 */
internal class StandInSurfaceManager : CameraDeviceSurfaceManager {
    override fun transformSurfaceConfig(
        cameraMode: Int,
        cameraId: String,
        imageFormat: Int,
        size: Size,
        streamUseCase: StreamUseCase,
    ): SurfaceConfig = SurfaceConfig.create(
        when (imageFormat) {
            ImageFormat.JPEG -> SurfaceConfig.ConfigType.JPEG
            ImageFormat.YUV_420_888 -> SurfaceConfig.ConfigType.YUV
            else -> SurfaceConfig.ConfigType.PRIV
        },
        SurfaceConfig.ConfigSize.PREVIEW,
        streamUseCase,
    )

    override fun getSuggestedStreamSpecs(
        cameraMode: Int,
        cameraId: String,
        existingSurfaces: List<AttachedSurfaceInfo>,
        newUseCaseConfigsSupportedSizeMap: Map<UseCaseConfig<*>, List<Size>>,
        isPreviewStabilizationOn: Boolean,
        hasVideoCapture: Boolean,
        isFeatureComboInvocation: Boolean,
        findMaxSupportedFrameRate: Boolean,
    ): SurfaceStreamSpecQueryResult = SurfaceStreamSpecQueryResult(
        newUseCaseConfigsSupportedSizeMap.mapValues { (_, sizes) ->
            StreamSpec.builder(sizes.firstOrNull() ?: StandInCameraInfo.SIZES.first()).build()
        },
        existingSurfaces.associateWith { StreamSpec.builder(it.size).build() },
        StandInCamera.FRAMES_PER_SECOND,
    )

    override fun onCamerasUpdated(cameraIds: List<String>) = Unit
}

/**
 * The defaults CameraX asks the camera implementation for: option unpackers with nothing to
 * unpack, and the stand-in's image readers for image analysis and image capture.
 */
internal class StandInUseCaseConfigFactory : UseCaseConfigFactory {
    override fun getConfig(captureType: UseCaseConfigFactory.CaptureType, captureMode: Int): OptionsBundle {
        val options = MutableOptionsBundle.create()
        options.insertOption(UseCaseConfig.OPTION_SESSION_CONFIG_UNPACKER, SessionConfig.OptionUnpacker { _, _, _ -> })
        options.insertOption(UseCaseConfig.OPTION_CAPTURE_CONFIG_UNPACKER, CaptureConfig.OptionUnpacker { _, _ -> })
        val readers = ImageReaderProxyProvider { width, height, format, maxImages, _ ->
            StandInImageReader(width, height, format, maxImages)
        }
        when (captureType) {
            UseCaseConfigFactory.CaptureType.IMAGE_ANALYSIS ->
                options.insertOption(ImageAnalysisConfig.OPTION_IMAGE_READER_PROXY_PROVIDER, readers)
            UseCaseConfigFactory.CaptureType.IMAGE_CAPTURE ->
                options.insertOption(ImageCaptureConfig.OPTION_IMAGE_READER_PROXY_PROVIDER, readers)
            else -> Unit
        }
        return OptionsBundle.from(options)
    }
}
