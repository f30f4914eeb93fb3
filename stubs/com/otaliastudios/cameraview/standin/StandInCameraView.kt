/*
 * STAND-IN for the camera device behind CameraView (com.otaliastudios.cameraview 2.7.2), which the
 * View-era cameras (egcamera's Camera2Activity and CameraV1Activity) show. Where the system reports
 * a camera it is CameraView itself; where it reports none (Robolectric), it runs StandInCameraEngine
 * in place of CameraView's Camera1/Camera2 engine, on a preview that shows the stand-in's scene.
 */
package com.otaliastudios.cameraview.standin

import android.content.Context
import android.graphics.Bitmap
import android.hardware.Camera
import android.hardware.camera2.CameraManager
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView
import com.otaliastudios.cameraview.CameraView
import com.otaliastudios.cameraview.controls.Engine
import com.otaliastudios.cameraview.controls.Preview
import com.otaliastudios.cameraview.engine.CameraEngine
import com.otaliastudios.cameraview.preview.CameraPreview

class StandInCameraView(context: Context, attrs: AttributeSet?) : CameraView(context, attrs) {
    override fun instantiateCameraEngine(engine: Engine, callback: CameraEngine.Callback): CameraEngine =
        if (noCameraDevice(engine)) StandInCameraEngine(callback) else super.instantiateCameraEngine(engine, callback)

    override fun instantiatePreview(preview: Preview, context: Context, container: ViewGroup): CameraPreview<*, *> =
        if (noCameraDevice(engine)) StandInPreview(context, container) else super.instantiatePreview(preview, context, container)

    private fun noCameraDevice(engine: Engine) = when (engine) {
        Engine.CAMERA2 -> context.getSystemService(CameraManager::class.java)!!.cameraIdList.isEmpty()
        else -> Camera.getNumberOfCameras() == 0
    }
}

/** The preview: an image view, its size the preview surface's, that shows the scene while the preview runs. */
internal class StandInPreview(context: Context, parent: ViewGroup) : CameraPreview<ImageView, ImageView>(context, parent) {
    override fun onCreateView(context: Context, parent: ViewGroup): ImageView {
        val view = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
        parent.addView(view, 0, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        view.addOnLayoutChangeListener { _, left, top, right, bottom, _, _, _, _ ->
            val width = right - left
            val height = bottom - top
            if (width > 0 && height > 0) {
                if (!hasSurface()) dispatchOnSurfaceAvailable(width, height)
                else if (surfaceSize.width != width || surfaceSize.height != height) dispatchOnSurfaceSizeChanged(width, height)
            }
        }
        return view
    }

    /** Shows [scene] (called from the camera's thread). */
    fun show(scene: Bitmap?) {
        view.post { view.setImageBitmap(scene) }
    }

    override fun getRootView(): ImageView = view
    override fun getOutput(): ImageView = view
    override fun getOutputClass(): Class<ImageView> = ImageView::class.java
}
