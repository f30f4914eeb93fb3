/*
 * Opens the scan screen through MainActivity with a camera whose frames come from an image file
 * named by the CAMERA_IMAGE system property, and checks the shutter, auto capture and gallery
 * import. scene draws that file: a 600x800 dark desk, with a white quadrilateral sheet when asked.
 * Earlier CameraX providers are shut down before each test, and the property is cleared and Koin
 * stopped after it. Outcomes are read from screen texts such as "1/1" and "2", and from the JPEG
 * files written under the cache's documents folder.
 */
package com.zenbenix.simplescan.scanpdf.ui.camera

import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.zenbenix.simplescan.scanpdf.awaitUntil
import com.zenbenix.simplescan.scanpdf.clickOn
import com.zenbenix.simplescan.scanpdf.texts
import java.io.File
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The scan screen on the camera stand-in, which shows the image file `camera.standin.image` names. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DocumentScanTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun shutDownCameras() = shutDownEarlierCameras()

    @After
    fun stop() {
        // Cleared so that the next test starts with no image set.
        System.clearProperty(CAMERA_IMAGE)
        stopKoin()
    }

    @Test
    fun shutterPictureLandsInTheScanSessionAndEditOpensWithIt() {
        // Set before the scan screen opens, so the first frames already show a sheet.
        System.setProperty(CAMERA_IMAGE, scene(sheet = true))
        val root = startedScan().window.decorView

        root.clickShutter()

        awaitUntil({ root.texts() }) { "1/1" in root.texts() }
        // walk() descends into subfolders, and every jpg found is checked, not just the newest.
        val pictures = File(app.cacheDir, "documents").walk().filter { it.extension == "jpg" }.toList()
        assertTrue("pictures: $pictures", pictures.isNotEmpty())
        for (picture in pictures.map { BitmapFactory.decodeFile(it.path) }) {
            // The desk's red channel is 40 and the sheet's is 255, so thresholds of 200 and 100
            // tell them apart with room for JPEG loss.
            assertTrue("the sheet in the middle", Color.red(picture.getPixel(picture.width / 2, picture.height / 2)) > 200)
            assertTrue("the desk at the corner", Color.red(picture.getPixel(2, 2)) < 100)
        }
    }

    @Test
    fun autoCaptureWaitsUntilTheLiveDetectionFindsASheet() {
        System.setProperty(CAMERA_IMAGE, scene(sheet = false))
        val root = startedScan().window.decorView
        // The first node with a toggleable state is taken as the switch.
        root.nodes().first { it.config.getOrNull(SemanticsProperties.ToggleableState) != null }.click() // auto capture
        // The switch counts as changed once no text starts with Auto capture.
        awaitUntil({ root.texts() }) { root.texts().none { it.startsWith("Auto capture") } }

        // For 3.5 s the frames show only the desk; Import still showing afterwards means no
        // capture moved the screen on.
        val noSheetUntil = System.currentTimeMillis() + 3_500
        awaitUntil { System.currentTimeMillis() > noSheetUntil }
        assertTrue("no capture without a sheet: ${root.texts()}", "Import" in root.texts())

        // Changing the property mid-test changes the frames, so detection can now find the sheet
        // and capture it.
        System.setProperty(CAMERA_IMAGE, scene(sheet = true))
        awaitUntil({ root.texts() }) { "1/1" in root.texts() }
    }

    /** Three photos picked, one of them gone before it is read: the two others open in edit as pages. */
    @Test
    fun photosImportedFromTheGalleryOpenInEditAsPagesLeavingOutOneThatIsGone() {
        val activity = startedScan()
        val root = activity.window.decorView
        // Multiple mode is chosen first, so Import asks for several images.
        root.clickOn("Multiple")
        root.clickOn("Import")

        // peek leaves the picker intent in place for the next line to take.
        awaitUntil { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val picker = shadowOf(activity).nextStartedActivityForResult.intent
        val (red, blue) = listOf(Color.RED, Color.BLUE).map { color ->
            val file = File.createTempFile("photo", ".jpg", app.cacheDir)
            // Each photo is a 90x120 JPEG filled with one colour.
            file.outputStream().use { Bitmap.createBitmap(90, 120, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }.compress(Bitmap.CompressFormat.JPEG, 90, it) }
            Uri.fromFile(file)
        }
        // gone.jpg is never written, so reading it fails.
        val gone = Uri.fromFile(File(app.cacheDir, "gone.jpg"))
        // The clip holds red, gone and blue in that order; the screen must skip the missing item
        // and keep two.
        val picked = Intent().apply { clipData = ClipData.newRawUri(null, red).apply { addItem(ClipData.Item(gone)); addItem(ClipData.Item(blue)) } }
        // Delivers the picked intent to the activity as the picker's result.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, picked)

        awaitUntil({ root.texts() }) { "2" in root.texts() } // the captured images' count
        // Tapping the count opens edit, which then shows 1/2.
        root.clickOn("2")
        awaitUntil({ root.texts() }) { "1/2" in root.texts() }
    }

    /** An image file of a dark desk, with a white sheet on it if [sheet]. */
    private fun scene(sheet: Boolean): String {
        val bitmap = Bitmap.createBitmap(600, 800, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.rgb(40, 40, 40))
        if (sheet) {
            // Corners (110,100), (500,130), (480,700) and (90,680) form a skewed sheet that covers
            // the centre pixel (300,400).
            val quad = Path().apply { moveTo(110f, 100f); lineTo(500f, 130f); lineTo(480f, 700f); lineTo(90f, 680f); close() }
            canvas.drawPath(quad, Paint().apply { color = Color.WHITE })
        }
        // The prefix only names the file; createTempFile adds a unique part, so scenes never
        // overwrite one another.
        val file = File.createTempFile(if (sheet) "sheet" else "desk", ".png", app.cacheDir)
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // Callers put this path into CAMERA_IMAGE.
        return file.path
    }
}
