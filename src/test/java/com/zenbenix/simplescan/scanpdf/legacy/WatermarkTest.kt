/*
 * Opens the watermark screen on a plain white 300 by 400 PNG, saves without changes, and checks
 * the saved picture. The screen must return RESULT_OK with a file path. That file must hold both
 * dark pixels from the watermark text and untouched white ones. Native graphics mode gives the
 * saved bitmap real pixels to read.
 */
package com.zenbenix.simplescan.scanpdf.legacy

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.view.View
import com.zenbenix.simplescan.scanpdf.R
import com.zenbenix.simplescan.scanpdf.activity.process.watermark.AddWatermarkActivity
import com.zenbenix.simplescan.scanpdf.awaitUntil
import com.zenbenix.simplescan.scanpdf.utils.EditPhotoView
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
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WatermarkTest {
    @After
    fun stop() = stopKoin()

    @Test
    fun savedPictureCarriesTheWatermarkText() {
        val app = RuntimeEnvironment.getApplication()
        val page = File(app.cacheDir, "page.png")
        // compress writes the PNG straight into the file's output stream.
        Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
            .compress(Bitmap.CompressFormat.PNG, 100, page.outputStream())
        val intent = Intent(app, AddWatermarkActivity::class.java).putExtra("PATH_FILE", page.absolutePath)
        val activity = Robolectric.buildActivity(AddWatermarkActivity::class.java, intent).setup().get()
        val editor = activity.findViewById<EditPhotoView>(R.id.photoEditor)
        // Save is pressed only once the editor holds both its text layer child and the source
        // image drawable.
        awaitUntil({ editor.svText.childCount }) { editor.svText.childCount > 0 && editor.imgSource.drawable != null }

        activity.findViewById<View>(R.id.btnSave).performClick()

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val saved = BitmapFactory.decodeFile(shadowOf(activity).resultIntent.getStringExtra("EXTRA_KEY_PATH_RESULT_PHOTO_WATERMARK"))
        // getPixels copies row by row with a stride equal to the width, giving one int per pixel
        // of the saved picture.
        val pixels = IntArray(saved.width * saved.height).also { saved.getPixels(it, 0, saved.width, 0, 0, saved.width, saved.height) }
        // The page is all white; the black watermark text is what darkens pixels of the saved picture.
        assertTrue(pixels.any { Color.red(it) < 128 && Color.alpha(it) > 128 })
        // At least one pure white pixel must remain, so the page itself must still show beside the
        // watermark.
        assertTrue(pixels.any { it == Color.WHITE })
    }
}
