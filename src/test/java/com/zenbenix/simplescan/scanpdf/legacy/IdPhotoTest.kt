package com.zenbenix.simplescan.scanpdf.legacy

import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.View
import com.zenbenix.simplescan.scanpdf.R
import com.zenbenix.simplescan.scanpdf.activity.idphoto.PreviewIdPhotoActivity
import com.zenbenix.simplescan.scanpdf.views.documentdetail.DocumentDetailActivity
import com.zenbenix.simplescan.scanpdf.awaitUntil
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** An ID photo saved at the chosen size (25x35) on the chosen background becomes its page, opened in the document detail. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class IdPhotoTest {
    @After
    fun stop() {
        premium.PremiumManager.setFlag("is_premium", false)
        stopKoin()
    }

    /** The preview of a processed photo: a face on a cleared (transparent) background, as photo.png in its folder. */
    private fun previewOfAFace(): PreviewIdPhotoActivity {
        val app = RuntimeEnvironment.getApplication()
        val folder = File(app.cacheDir, "idphoto").apply { mkdirs() }
        val photo = Bitmap.createBitmap(300, 420, Bitmap.Config.ARGB_8888)
        Canvas(photo).drawCircle(150f, 200f, 90f, Paint().apply { color = Color.rgb(200, 150, 120) })
        File(folder, "photo.png").outputStream().use { photo.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // Saving is a premium feature; a test may set paid.
        premium.PremiumManager.setFlag("is_premium", true)

        return Robolectric.buildActivity(
            PreviewIdPhotoActivity::class.java,
            Intent(app, PreviewIdPhotoActivity::class.java).putExtra("path", folder.path).putExtra("idSizePhoto", 0),
        ).setup().get()
    }

    @Test
    fun anIdPhotoMakesItsPage() {
        val preview = previewOfAFace()
        preview.findViewById<View>(R.id.viewRed)!!.performClick()
        preview.findViewById<View>(R.id.btnDone)!!.performClick()
        // Saved as an image (the PDF choice needs the platform's PDF writer, which this host lacks).
        val dialog = ShadowDialog.getLatestDialog() as Dialog
        dialog.findViewById<View>(R.id.radImg)!!.performClick()
        dialog.findViewById<View>(R.id.btnSave)!!.performClick()

        awaitUntil { shadowOf(preview).peekNextStartedActivity() != null }
        val detail = shadowOf(preview).nextStartedActivity
        assertEquals(DocumentDetailActivity::class.java.name, detail.component!!.className)
        assertTrue(detail.getBooleanExtra("fromIdPhoto", false))
        // The page is the photo at the 25x35 size, on the chosen red background.
        val page = BitmapFactory.decodeFile(detail.getStringExtra("imagePath"))!!
        assertEquals(25f / 35f, page.width.toFloat() / page.height, 0.01f)
        assertEquals(Color.parseColor("#DE3939"), page.getPixel(2, 2))
        assertEquals(Color.rgb(200, 150, 120), page.getPixel(page.width / 2, page.height * 200 / 420))
    }

    /** A save that cannot be written (here the PDF: this host lacks the platform's PDF writer) closes the saving dialog and says so. */
    @Test
    fun aSaveThatFailsClosesTheSavingDialogAndSaysSo() {
        val preview = previewOfAFace()
        preview.findViewById<View>(R.id.btnDone)!!.performClick()
        // PDF is the format chosen at first.
        (ShadowDialog.getLatestDialog() as Dialog).findViewById<View>(R.id.btnSave)!!.performClick()

        val error = preview.getString(R.string.error_occurred)
        awaitUntil({ ShadowToast.getTextOfLatestToast() }) { ShadowToast.getTextOfLatestToast() == error }
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertFalse(preview.isFinishing)
    }
}
