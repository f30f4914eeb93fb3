package com.zenbenix.simplescan.scanpdf.legacy

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Environment
import android.view.View
import android.widget.TextView
import com.otaliastudios.cameraview.CameraView
import com.talroza.egcamera.Camera2Activity
import com.talroza.egcamera.CameraV1Activity
import ud.CameraExtras
import com.zenbenix.simplescan.scanpdf.R
import com.zenbenix.simplescan.scanpdf.awaitUntil
import com.zenbenix.simplescan.scanpdf.ui.camera.CAMERA_IMAGE
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowEnvironment

/** The View-era cameras take their picture from the camera stand-in, which sees the image file `camera.standin.image` names. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EgCameraTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun stop() {
        System.clearProperty(CAMERA_IMAGE)
        stopKoin()
    }

    /** A portrait 3:4 scene, red on the left, blue on the right. */
    private fun scene(): String {
        val bitmap = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888)
        Canvas(bitmap).apply {
            drawColor(Color.RED)
            drawRect(150f, 0f, 300f, 400f, Paint().apply { color = Color.BLUE })
        }
        val file = File(app.cacheDir, "egcamera-scene.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file.path
    }

    /**
     * Presses [shutter] once the camera is open, then runs [handBack] (if given) to hand the kept
     * picture back; returns the picture the camera hands back.
     */
    private fun takePicture(camera: Activity, shutter: Int, handBack: (() -> Unit)? = null): Bitmap {
        awaitUntil { camera.findViewById<CameraView>(R.id.cameraView)!!.cameraOptions != null }
        camera.findViewById<View>(shutter)!!.performClick()
        handBack?.invoke()
        awaitUntil { camera.isFinishing }
        val paths = shadowOf(camera).resultIntent.getStringArrayListExtra("path")!!
        return BitmapFactory.decodeFile(paths.single())
    }

    /** The whole scene, upright, at the camera's biggest picture size (portrait 3:4). */
    private fun assertScene(picture: Bitmap) {
        assertEquals(1536 to 2048, picture.width to picture.height)
        val left = picture.getPixel(picture.width / 4, picture.height / 2)
        val right = picture.getPixel(picture.width * 3 / 4, picture.height / 2)
        assertTrue("red on the left", Color.red(left) > 200 && Color.blue(left) < 60)
        assertTrue("blue on the right", Color.blue(right) > 200 && Color.red(right) < 60)
    }

    /**
     * CameraV1Activity on the scene, camera allowed, started with [extras] and those every launcher
     * puts, no next screen ("EXTRA_INTENT") handed in among them.
     */
    private fun startCameraV1(extras: Intent.() -> Intent): Activity {
        System.setProperty(CAMERA_IMAGE, scene())
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        @Suppress("DEPRECATION")
        ShadowEnvironment.addExternalDir(Environment.getExternalStorageDirectory().path)
        val intent = Intent(app, CameraV1Activity::class.java).extras()
            .putExtra("is_pur", false)
            .putExtra("EXTRA_INTENT", "")
            .putExtra("banner_select_photo_all_price", "")
            .putExtra("banner_select_photo_2floor", "")
            .putExtra("banner_select_photo_2_floor_enabled", false)
            .putExtra("banner_camera_scan_all_price", "")
            .putExtra("banner_camera_scan_2_floor", "")
            .putExtra("banner_camera_scan_2_floor_enabled", false)
        return Robolectric.buildActivity(CameraV1Activity::class.java, intent).setup().get()
    }

    @Test
    fun documentCameraTakesTheScene() {
        // As DocumentActivity (viewfile) starts it: CameraV1Activity.launchWithFromTo.
        val camera = startCameraV1 {
            putExtra("fromTo", "DocumentActivity").putExtra("count_ocr", 0).putExtra("count_id_card", 0).putExtra("count_id_photo", 0)
        }
        // A batch: the picture is kept and counted; the multi-page view hands the batch back.
        val picture = takePicture(camera, R.id.btnCapture) {
            val count = camera.findViewById<TextView>(R.id.tvSizeMultiPage)!!
            awaitUntil { count.isShown && count.text.toString() == "1" }
            camera.findViewById<View>(R.id.viewMultiPage)!!.performClick()
        }
        assertScene(picture)
    }

    /** A retake in the document style (0), as CameraV1Activity.startRetake starts it: the picture comes back. */
    @Test
    fun documentCameraRetakeHandsThePictureBack() {
        val camera = startCameraV1 { putExtra("fromRetake", true).putExtra("style", 0).putExtra("positionImageRetake", 1) }
        assertScene(takePicture(camera, R.id.btnCapture))
    }

    @Test
    fun textCameraTakesTheScene() {
        System.setProperty(CAMERA_IMAGE, scene())
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // As ScanSuccessActivity starts it: Camera2Activity.start(this, 1, ocrCount, isPurchased), text mode.
        val intent = Intent(app, Camera2Activity::class.java)
            .putExtra("style", 1)
            .putExtra(CameraExtras.newLayoutKey, false)
            .putExtra("cout_ocr", 0)
            .putExtra("count_id_card", 0)
            .putExtra("count_id_photo", 0)
            .putExtra("is_pur", false)
            .putExtra("isHideSystemBar", false)
        val camera = Robolectric.buildActivity(Camera2Activity::class.java, intent).setup().get()
        assertScene(takePicture(camera, R.id.captureTypeButton))
    }
}
