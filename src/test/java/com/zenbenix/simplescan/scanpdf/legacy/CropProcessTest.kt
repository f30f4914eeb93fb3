/*
 * Runs the crop screen, then the process screen, as real activities in Robolectric, then checks
 * the saved file and the home list. Each step waits with awaitUntil for the screen's background
 * work, because the clicks start work that finishes later.
 */
package com.zenbenix.simplescan.scanpdf.legacy

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.View
import com.zenbenix.simplescan.scanpdf.R
import com.zenbenix.simplescan.scanpdf.activity.process.ImageProcessNewActivity
import com.zenbenix.simplescan.scanpdf.activity.process.crop.ImageCropV1Activity
import com.zenbenix.simplescan.scanpdf.awaitUntil
import com.zenbenix.simplescan.scanpdf.shownTexts
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** A picture cropped, then saved from the process screen, lands as a page of a new document on the home. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CropProcessTest {
    @After
    fun stop() = stopKoin()

    @Test
    fun cropThenProcessSavesThePage() {
        val app = RuntimeEnvironment.getApplication()
        val picture = File(app.cacheDir, "shot.png")
        // A white rectangle on a dark ground, at 60 to 340 across and 80 to 520 down, on a 400 x
        // 600 picture.
        val bitmap = Bitmap.createBitmap(400, 600, Bitmap.Config.ARGB_8888)
        Canvas(bitmap).apply {
            drawColor(Color.DKGRAY)
            drawRect(60f, 80f, 340f, 520f, Paint().apply { color = Color.WHITE })
        }
        picture.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // As the home's scan starts it: the taken picture and no document folder yet.
        val crop = Robolectric.buildActivity(
            ImageCropV1Activity::class.java,
            Intent(app, ImageCropV1Activity::class.java)
                .putExtra("isImageCamera", false)
                .putExtra("liData", arrayListOf(picture.path)),
        ).setup().get()
        val next = crop.findViewById<View>(R.id.nextButton)!!
        // The next button stays disabled until the crop screen is ready.
        awaitUntil { next.isEnabled }
        next.performClick()
        // The intent is only peeked here; it is taken below to build the process screen from it.
        awaitUntil { shadowOf(crop).peekNextStartedActivity() != null }

        val process = Robolectric.buildActivity(ImageProcessNewActivity::class.java, shadowOf(crop).nextStartedActivity).setup().get()
        // The button is looked up again on each call, because it may not exist yet when the screen
        // first shows.
        val save = { process.window.decorView.findViewById<View>(R.id.btnSave) }
        // The button must be shown and laid out with a width before the click counts as a tap.
        awaitUntil { save()?.let { it.isShown && it.width > 0 } == true }
        save()!!.performClick()

        // A new "Document" folder, in the folder the home lists.
        val folder = File(app.cacheDir, "DocumentsScanner/Document/Document")
        // The process screen finishes once it has saved. If it never does, the failure prints the
        // folder's contents.
        awaitUntil({ folder.list()?.toList() }) { process.isFinishing }
        // Exactly one PNG page is written into the new document.
        assertEquals(1, folder.listFiles { f -> f.extension == "png" }!!.size)

        val screen = startOldHome().window.decorView
        // The home shows the new document under a name that starts with "Document".
        awaitUntil({ screen.shownTexts() }) { screen.shownTexts().any { it.startsWith("Document") } }
    }
}
