/*
 * Tests the document detail screen on cache folders of PNG pages. In one test, sharing the
 * selected pages sends a chooser that wraps a multi-item send. In the other, a paid save of a
 * folder holding a PDF starts the result screen on a copy of that PDF. document() builds each
 * folder and openDetail() opens it with the extras used for a document folder. Both tests read
 * their outcome from the shadowed queue of started activities.
 */
package com.zenbenix.simplescan.scanpdf.legacy

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zenbenix.simplescan.scanpdf.R
import com.zenbenix.simplescan.scanpdf.activity.result.ResultActivity
import com.zenbenix.simplescan.scanpdf.awaitUntil
import com.zenbenix.simplescan.scanpdf.views.documentdetail.DocumentDetailActivity
import java.io.File
import k.PurchaseManager
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DocumentDetailTest {
    @After
    fun stop() = stopKoin()

    /**
     * A getter, so each read returns the current test's application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** A document folder of [pages] pictures. */
    private fun document(name: String, pages: Int) = File(app.cacheDir, "DocumentsScanner/Document/$name").apply {
        // Pages are named 1.png through n.png; with pages = 0 the folder stays empty.
        mkdirs()
        (1..pages).forEach { n ->
            File(this, "$n.png").outputStream().use {
                // Each page is a blank 60 by 80 bitmap written as PNG at quality 100.
                Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
            }
        }
    }

    /** The detail of [folder], as viewfile/DocumentActivity.start opens it for a document folder. */
    private fun openDetail(folder: File): DocumentDetailActivity {
        ShadowChoreographer.setPaused(true)
        // The same folder path goes into both "imagePath" and "folder"; type 0 and the boolean
        // flags match how a document folder is opened.
        val intent = Intent(app, DocumentDetailActivity::class.java).putExtra("imagePath", folder.path)
            .putExtra("folder", folder.path).putExtra("type", 0).putExtra("fromIdCard", false).putExtra("from_home", true)
        return Robolectric.buildActivity(DocumentDetailActivity::class.java, intent).setup().get()
    }

    @Test
    fun shareHandsTheSelectedPagesToAChooser() {
        val activity = openDetail(document("Receipt", 2))

        activity.findViewById<View>(R.id.btnShare).performClick()
        // The share button must have shown a dialog; its rvImage recycler lists the pages.
        val sheet = ShadowDialog.getLatestDialog()
        val pages = sheet.findViewById<RecyclerView>(R.id.rvImage)!!
        // Both page rows have to be bound as children before they can be tapped; each row is then
        // tapped once to select it.
        awaitUntil({ pages.childCount }) { pages.childCount == 2 }
        (0 until pages.childCount).forEach { pages.getChildAt(it).performClick() }
        sheet.findViewById<View>(R.id.btnShareImage)!!.performClick()

        // The chooser is the next started activity; its EXTRA_INTENT holds the actual send.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.action)
        val shared = send.getParcelableArrayListExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        // Order is checked too: 1.png, then 2.png, the order in which the pages were written and
        // tapped.
        assertEquals(listOf("1.png", "2.png"), shared.map { it.lastPathSegment })
        // Each URI must carry the app's file provider authority.
        shared.forEach { assertEquals("com.zenbenix.simplescan.scanpdf.fileprovider", it.authority) }
    }

    /** A paid user saves a document whose folder holds a PDF: the PDF is copied into that folder and the result opens on the copy. */
    @Test
    fun savingADocumentThatHasAPdfCopiesItIntoItsFolder() {
        val folder = document("Lease", 1)
        // A short byte array is written as the PDF; the copy is compared with it byte for byte.
        val pdf = byteArrayOf(37, 80, 68, 70)
        File(folder, "Lease.pdf").writeBytes(pdf)
        // Both flags put the app on the paid path. The finally block clears them even when an
        // assertion fails, so later tests run unpaid.
        PurchaseManager.setFlag("has_premium_access", true)
        PurchaseManager.setFlag("is_purchased", true)
        try {
            val activity = openDetail(folder)
            activity.findViewById<View>(R.id.btnDownload)!!.performClick()

            // Other activities may start first, so the queue is drained until the result screen's
            // intent appears; first throws if it never does.
            val result = generateSequence { shadowOf(activity).nextStartedActivity }
                .first { it.component?.className == ResultActivity::class.java.name }
            // path_file_result must name a file directly inside the document folder.
            val copy = File(result.getStringExtra("path_file_result")!!)
            assertEquals(folder, copy.parentFile)
            assertArrayEquals(pdf, copy.readBytes())
        } finally {
            PurchaseManager.setFlag("has_premium_access", false)
            PurchaseManager.setFlag("is_purchased", false)
        }
    }
}
