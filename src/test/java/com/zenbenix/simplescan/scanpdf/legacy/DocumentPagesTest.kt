/*
 * Checks the page grid's save-to-gallery action in two passes on one screen. First, a regular file
 * is written where the gallery folder belongs, so the save must show the error toast. After that
 * file is deleted, the same steps must show the success toast. They must also leave page1.png in
 * the gallery folder.
 */
package com.zenbenix.simplescan.scanpdf.legacy

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Environment
import android.view.View
import androidx.core.view.allViews
import com.zenbenix.simplescan.scanpdf.R
import com.zenbenix.simplescan.scanpdf.activity.DocumentActivity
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
import org.robolectric.shadows.ShadowToast

/** The View-era page grid of a document saves its pages to the gallery folder. */
@RunWith(RobolectricTestRunner::class)
class DocumentPagesTest {
    @After
    fun stop() = stopKoin()

    /** Says it saved only when the pages were copied: not while a file stands where the gallery folder goes. */
    @Test
    fun saveToGalleryCopiesThePagesAndSaysSoOnlyWhenCopied() {
        val app = RuntimeEnvironment.getApplication()
        // One white 40 by 60 page, page1.png, in a cache folder that the screen receives as
        // "folder" with type 2.
        val folder = File(app.cacheDir, "DocumentsScanner/Lease").apply { mkdirs() }
        File(folder, "page1.png").outputStream().use {
            Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }.compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        val gallery = File(Environment.getExternalStorageDirectory(), "DocumentsScanner")
        // The parent must exist before writeText; the file then occupies the name the gallery
        // folder needs.
        gallery.parentFile!!.mkdirs()
        gallery.writeText("not a folder")
        val screen = Robolectric.buildActivity(
            DocumentActivity::class.java,
            Intent(app, DocumentActivity::class.java).putExtra("folder", folder.path).putExtra("type", 2),
        ).setup().get()
        // Taps the single view whose content description is exactly "action", taps
        // btnSaveToGallery in the latest popup, and returns the latest toast text; the lambda runs
        // twice below.
        val saveToGallery = {
            screen.window.decorView.allViews.single { it.contentDescription == "action" }.performClick()
            shadowOf(app).latestPopupWindow.contentView.findViewById<View>(R.id.btnSaveToGallery)!!.performClick()
            ShadowToast.getTextOfLatestToast()
        }

        // With the file in the way, the toast must equal the error message exactly.
        assertEquals(app.getString(R.string.error_occurred), saveToGallery())

        gallery.delete()
        // Success is checked by prefix only, so text after the message is allowed.
        assertTrue(saveToGallery().startsWith(app.getString(R.string.save_success)))
        assertTrue(File(gallery, "page1.png").isFile)
    }
}
