/*
 * STAND-IN for the camera device, as CameraView's engine (see StandInCameraView): one back camera
 * with the CameraX stand-in's sensor (androidx.camera.standin: landscape sizes, turned 90 degrees).
 * A picture is a JPEG of its scene, as the CameraX stand-in takes it (StandInScene: the image file
 * named by the system property `camera.standin.image`, else a drawn page, read again whenever the
 * property changes). No preview frames, snapshots or video.
 */
package com.otaliastudios.cameraview.standin

import android.graphics.ImageFormat
import android.graphics.PointF
import android.location.Location
import androidx.camera.standin.StandInCameraInfo
import androidx.camera.standin.StandInScene
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.otaliastudios.cameraview.CameraOptions
import com.otaliastudios.cameraview.PictureResult
import com.otaliastudios.cameraview.VideoResult
import com.otaliastudios.cameraview.controls.Facing
import com.otaliastudios.cameraview.controls.Flash
import com.otaliastudios.cameraview.controls.Hdr
import com.otaliastudios.cameraview.controls.PictureFormat
import com.otaliastudios.cameraview.controls.WhiteBalance
import com.otaliastudios.cameraview.engine.CameraBaseEngine
import com.otaliastudios.cameraview.engine.offset.Axis
import com.otaliastudios.cameraview.engine.offset.Reference
import com.otaliastudios.cameraview.frame.ByteBufferFrameManager
import com.otaliastudios.cameraview.frame.FrameManager
import com.otaliastudios.cameraview.gesture.Gesture
import com.otaliastudios.cameraview.metering.MeteringRegions
import com.otaliastudios.cameraview.size.AspectRatio
import com.otaliastudios.cameraview.size.Size

internal class StandInCameraEngine(callback: Callback) : CameraBaseEngine(callback) {
    @Volatile
    private var scene: StandInScene? = null

    /** The scene of the image file the setting names now. */
    private fun scene(): StandInScene {
        val path = System.getProperty(StandInScene.IMAGE_PROPERTY)
        return scene?.takeIf { it.path == path } ?: StandInScene.load(path).also { scene = it }
    }

    override fun collectCameraInfo(facing: Facing): Boolean {
        // Only the back camera is reported, and any other facing gives false, unlike CameraView's
        // Camera1 and Camera2 engines, which report whichever facing the device's cameras have.
        if (facing != Facing.BACK) return false
        angles.setSensorOffset(facing, SENSOR_ROTATION)
        return true
    }

    override fun onStartEngine(): Task<CameraOptions> {
        mCameraOptions = StandInOptions(angles.flip(Reference.SENSOR, Reference.VIEW))
        return Tasks.forResult(mCameraOptions)
    }

    override fun onStartBind(): Task<Void> {
        mCaptureSize = computeCaptureSize()
        mPreviewStreamSize = computePreviewStreamSize()
        return Tasks.forResult(null)
    }

    override fun onStartPreview(): Task<Void> {
        callback.onCameraPreviewStreamSizeChanged()
        val size = getPreviewStreamSize(Reference.VIEW)!!
        mPreview.setStreamSize(size.width, size.height)
        (mPreview as? StandInPreview)?.show(scene().upright)
        return Tasks.forResult(null)
    }

    override fun onStopPreview(): Task<Void> {
        (mPreview as? StandInPreview)?.show(null)
        return Tasks.forResult(null)
    }

    override fun onStopBind(): Task<Void> {
        mCaptureSize = null
        mPreviewStreamSize = null
        return Tasks.forResult(null)
    }

    override fun onStopEngine(): Task<Void> {
        mCameraOptions = null
        return Tasks.forResult(null)
    }

    /** The picture at the capture size, in the sensor's orientation, its turn to the output in its EXIF. */
    override fun onTakePicture(stub: PictureResult.Stub, doMetering: Boolean) {
        val sensorSize = getPictureSize(Reference.SENSOR)!!
        stub.rotation = angles.offset(Reference.SENSOR, Reference.OUTPUT, Axis.RELATIVE_TO_SENSOR)
        stub.size = getPictureSize(Reference.OUTPUT)
        stub.data = scene().jpeg(sensorSize.width, sensorSize.height, SENSOR_ROTATION, stub.rotation, QUALITY)
        onPictureShutter(false)
        onPictureResult(stub, null)
    }

    /**
     * A snapshot always fails with UnsupportedOperationException here, where CameraView's engines
     * take a frame of the preview.
     */
    override fun onTakePictureSnapshot(stub: PictureResult.Stub, outputRatio: AspectRatio, doMetering: Boolean) =
        onPictureResult(null, UnsupportedOperationException("the stand-in camera takes no snapshots"))

    /**
     * Video always fails the same way here, where CameraView's engines record a video file.
     */
    override fun onTakeVideo(stub: VideoResult.Stub) =
        onVideoResult(null, UnsupportedOperationException("the stand-in camera takes no video"))

    override fun onTakeVideoSnapshot(stub: VideoResult.Stub, outputRatio: AspectRatio) = onTakeVideo(stub)

    override fun onPreviewStreamSizeChanged() {
        restartPreview()
    }

    override fun getPreviewStreamAvailableSizes(): List<Size> = SIZES
    override fun getFrameProcessingAvailableSizes(): List<Size> = SIZES
    override fun instantiateFrameManager(poolSize: Int): FrameManager<*> = ByteBufferFrameManager(poolSize, null)

    // Settings are kept; they change nothing in the scene.
    override fun setZoom(zoom: Float, points: Array<PointF>?, notify: Boolean) {
        mZoomValue = zoom
        if (notify) callback.dispatchOnZoomChanged(zoom, points)
    }

    override fun setExposureCorrection(value: Float, bounds: FloatArray, points: Array<PointF>?, notify: Boolean) {
        mExposureCorrectionValue = value
        if (notify) callback.dispatchOnExposureCorrectionChanged(value, bounds, points)
    }

    /**
     * These setters only store the value, where CameraView's engines also pass each one to the
     * camera's parameters.
     */
    override fun setFlash(flash: Flash) { mFlash = flash }
    override fun setWhiteBalance(whiteBalance: WhiteBalance) { mWhiteBalance = whiteBalance }
    override fun setHdr(hdr: Hdr) { mHdr = hdr }
    override fun setLocation(location: Location?) { mLocation = location }
    override fun setPictureFormat(pictureFormat: PictureFormat) { mPictureFormat = pictureFormat }
    override fun setPreviewFrameRate(previewFrameRate: Float) { mPreviewFrameRate = previewFrameRate }
    override fun setHasFrameProcessors(hasFrameProcessors: Boolean) { mHasFrameProcessors = hasFrameProcessors }
    override fun setFrameProcessingFormat(format: Int) { mFrameProcessingFormat = format }
    override fun setPlaySounds(playSounds: Boolean) { mPlaySounds = playSounds }
    /**
     * Autofocus does nothing here, so no focus start or end is reported, unlike CameraView's
     * engines, which meter the regions and report both.
     */
    override fun startAutoFocus(gesture: Gesture?, regions: MeteringRegions, legacyPoint: PointF) = Unit

    /** What the stand-in camera can do; sizes as the view sees them ([flip]: turned from the sensor's). */
    private class StandInOptions(flip: Boolean) : CameraOptions() {
        init {
            supportedFacing.add(Facing.BACK)
            supportedFlash.addAll(Flash.values())
            supportedWhiteBalance.add(WhiteBalance.AUTO)
            supportedHdr.add(Hdr.OFF)
            supportedPictureFormats.add(PictureFormat.JPEG)
            val sizes = if (flip) SIZES.map { it.flip() } else SIZES
            supportedPictureSizes.addAll(sizes)
            supportedPictureAspectRatio.addAll(sizes.map { AspectRatio.of(it) })
            supportedFrameProcessingFormats.add(ImageFormat.NV21)
            zoomSupported = true
            previewFrameRateMinValue = 10f
            previewFrameRateMaxValue = 30f
        }
    }

    companion object {
        private const val SENSOR_ROTATION = StandInCameraInfo.SENSOR_ROTATION
        private const val QUALITY = 95
        private val SIZES = StandInCameraInfo.SIZES.map { Size(it.width, it.height) }
    }
}
