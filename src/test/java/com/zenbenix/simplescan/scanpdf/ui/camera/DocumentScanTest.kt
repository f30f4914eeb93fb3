package com.zenbenix.simplescan.scanpdf.ui.camera

import android.Manifest
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.view.View
import androidx.camera.core.CameraState
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.zenbenix.simplescan.scanpdf.MainActivity
import com.zenbenix.simplescan.scanpdf.awaitUntil
import com.zenbenix.simplescan.scanpdf.composeRoots
import com.zenbenix.simplescan.scanpdf.data.prefs.AppPreference
import com.zenbenix.simplescan.scanpdf.texts
import com.zenbenix.simplescan.scanpdf.useRunningKoinInCompose
import java.io.File
import kotlin.math.abs
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer

/** The scan screen on the camera stand-in, which shows the image file `camera.standin.image` names. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DocumentScanTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /** CameraX keeps its provider in a static: an earlier test's, on that test's app and threads, is shut down first. */
    @Before
    fun shutDownEarlierCameras() {
        val shutdown = ProcessCameraProvider.shutdown()
        awaitUntil { shutdown.isDone }
    }

    @After
    fun stop() {
        System.clearProperty(CAMERA_IMAGE)
        stopKoin()
    }

    @Test
    fun shutterPictureLandsInTheScanSessionAndEditOpensWithIt() {
        System.setProperty(CAMERA_IMAGE, scene(sheet = true))
        val root = startedScan()

        root.nodes().filter { it.isClickable() && it.texts().isEmpty() }
            .maxBy { it.boundsInRoot.bottom - abs(it.boundsInRoot.center.x - root.width / 2f) } // the shutter
            .click()

        awaitUntil({ root.texts() }) { "1/1" in root.texts() }
        val pictures = File(app.cacheDir, "documents").walk().filter { it.extension == "jpg" }.toList()
        assertTrue("pictures: $pictures", pictures.isNotEmpty())
        for (picture in pictures.map { BitmapFactory.decodeFile(it.path) }) {
            assertTrue("the sheet in the middle", Color.red(picture.getPixel(picture.width / 2, picture.height / 2)) > 200)
            assertTrue("the desk at the corner", Color.red(picture.getPixel(2, 2)) < 100)
        }
    }

    @Test
    fun autoCaptureWaitsUntilTheLiveDetectionFindsASheet() {
        System.setProperty(CAMERA_IMAGE, scene(sheet = false))
        val root = startedScan()
        root.nodes().first { it.config.getOrNull(SemanticsProperties.ToggleableState) != null }.click() // auto capture
        awaitUntil({ root.texts() }) { root.texts().none { it.startsWith("Auto capture") } }

        val noSheetUntil = System.currentTimeMillis() + 3_500
        awaitUntil { System.currentTimeMillis() > noSheetUntil }
        assertTrue("no capture without a sheet: ${root.texts()}", "Import" in root.texts())

        System.setProperty(CAMERA_IMAGE, scene(sheet = true))
        awaitUntil({ root.texts() }) { "1/1" in root.texts() }
    }

    /** The started app's Home, then the scan screen from its scan button; returns once the camera is open. */
    private fun startedScan(): View {
        runBlocking { get<AppPreference>(AppPreference::class.java).finishFirstOpenApp() }
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        ShadowChoreographer.setPaused(true)
        useRunningKoinInCompose()
        val root = Robolectric.buildActivity(MainActivity::class.java).setup().get().window.decorView
        awaitUntil({ root.texts() }) { "All documents" in root.texts() }
        root.nodes().first { it.config.getOrNull(SemanticsProperties.Role) == Role.Button && it.texts().isEmpty() }
            .click() // scan
        awaitUntil({ root.texts() }) { "Import" in root.texts() }
        val cameras = ProcessCameraProvider.getInstance(app)
        awaitUntil {
            cameras.isDone && cameras.get().availableCameraInfos.any { it.cameraState.value?.type == CameraState.Type.OPEN }
        }
        return root
    }

    /** An image file of a dark desk, with a white sheet on it if [sheet]. */
    private fun scene(sheet: Boolean): String {
        val bitmap = Bitmap.createBitmap(600, 800, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.rgb(40, 40, 40))
        if (sheet) {
            val quad = Path().apply { moveTo(110f, 100f); lineTo(500f, 130f); lineTo(480f, 700f); lineTo(90f, 680f); close() }
            canvas.drawPath(quad, Paint().apply { color = Color.WHITE })
        }
        val file = File.createTempFile(if (sheet) "sheet" else "desk", ".png", app.cacheDir)
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file.path
    }

    private fun View.nodes(): List<SemanticsNode> = composeRoots().flatMap { it.semanticsOwner.unmergedRootSemanticsNode.all() }

    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

    private fun SemanticsNode.isClickable() = config.getOrNull(SemanticsActions.OnClick) != null

    private fun SemanticsNode.click() {
        config[SemanticsActions.OnClick].action!!()
    }

    private companion object {
        const val CAMERA_IMAGE = "camera.standin.image"
    }
}
