/*
 * startOldHome opens the home screen as the system would, after registering the external storage
 * directory and pausing frames. OldHomeTest seeds one scanned document folder in the cache and two
 * PDFs in external storage, then checks that both home lists show them. It opens Lease.pdf in the
 * viewer and uses the viewer's menu twice. First it tries a rename to a name already taken, then
 * it shares the file.
 */
package com.zenbenix.simplescan.scanpdf.legacy

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.view.View
import android.widget.EditText
import androidx.core.view.allViews
import com.github.barteksc.pdfviewer.PDFView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.PDPage
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle
import com.zenbenix.simplescan.scanpdf.R
import com.zenbenix.simplescan.scanpdf.activity.ViewPDFFilesActivity
import com.zenbenix.simplescan.scanpdf.activity.main.MainV2Activity
import com.zenbenix.simplescan.scanpdf.awaitUntil
import com.zenbenix.simplescan.scanpdf.shownTexts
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
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast

/**
 * The View-era home, started as the system starts it, frames paused. The host gets the external
 * storage volume that the home asks about (Robolectric has none of its own).
 */
fun startOldHome(): MainV2Activity {
    @Suppress("DEPRECATION")
    ShadowEnvironment.addExternalDir(Environment.getExternalStorageDirectory().path)
    // Nothing in this helper unpauses frames, so they stay paused after it returns.
    ShadowChoreographer.setPaused(true)
    val app = RuntimeEnvironment.getApplication()
    return Robolectric.buildActivity(MainV2Activity::class.java, Intent(app, MainV2Activity::class.java)).setup().get()
}

@RunWith(RobolectricTestRunner::class)
class OldHomeTest {
    @After
    fun stop() = stopKoin()

    /**
     * The home lists a document and the PDFs; a PDF opens in the viewer, whose menu refuses a name
     * another PDF of the folder has and shares the PDF itself.
     */
    @Test
    fun theHomeListsTheScannedDocumentsAndThePdfFiles() {
        val app = RuntimeEnvironment.getApplication()
        // A folder holding a one-byte page1.jpg; the home must list it under a text starting with
        // Invoice.
        File(app.cacheDir, "DocumentsScanner/Document/Invoice").apply { mkdirs() }.resolve("page1.jpg").writeBytes(byteArrayOf(1))
        @Suppress("DEPRECATION")
        val folder = File(Environment.getExternalStorageDirectory(), "DocumentsScanner/PDF").apply { mkdirs() }
        // Lease.pdf gets three A6 pages and Other.pdf gets one, so a page count of 3 identifies
        // Lease.pdf in the viewer.
        val (pdf, other) = listOf("Lease.pdf", "Other.pdf").map { folder.resolve(it) }
        PDDocument().use { document -> repeat(3) { document.addPage(PDPage(PDRectangle.A6)) }; document.save(pdf) }
        PDDocument().use { document -> document.addPage(PDPage(PDRectangle.A6)); document.save(other) }
        val activity = startOldHome()
        val screen = activity.window.decorView
        awaitUntil({ screen.shownTexts() }) { screen.shownTexts().any { it.startsWith("Invoice") } }

        // Switches to the PDF tab by setting the selected item directly.
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.navigation_pdf_files
        awaitUntil({ screen.shownTexts() }) { "Lease.pdf" in screen.shownTexts() }

        // Tapping the PDF opens it in the viewer with its pages (storage allowed, as the viewer asks).
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // The row with id ripple whose shown texts include Lease.pdf; first throws if there is
        // none.
        screen.allViews.first { it.id == R.id.ripple && "Lease.pdf" in it.shownTexts() }.performClick()
        val viewer = Robolectric.buildActivity(ViewPDFFilesActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        val pdfView = viewer.findViewById<PDFView>(R.id.pdfView)!!
        // 3 matches the three pages written to Lease.pdf.
        awaitUntil({ pdfView.pageCount }) { pdfView.pageCount == 3 }

        // mRecyclerViewItems must hold two entries, one for each PDF in the folder.
        awaitUntil({ viewer.mRecyclerViewItems }) { viewer.mRecyclerViewItems!!.size == 2 }
        // Taps the single view described exactly "action", then taps [item] in the latest popup.
        fun menu(item: Int) {
            viewer.window.decorView.allViews.single { it.contentDescription == "action" }.performClick()
            shadowOf(app).latestPopupWindow.contentView.findViewById<View>(item)!!.performClick()
        }
        menu(R.id.llRename)
        val rename = ShadowDialog.getLatestDialog()
        // Other is the second PDF's name without its extension, so the rename must be refused with
        // the same-name toast and both files must remain.
        rename.findViewById<EditText>(R.id.userInputDialog)!!.setText("Other")
        rename.findViewById<View>(R.id.tvOK)!!.performClick()
        assertEquals(app.getString(R.string.filename_cant_same), ShadowToast.getTextOfLatestToast())
        assertTrue(pdf.exists() && other.exists())

        menu(R.id.llShare)
        // The started intent's EXTRA_INTENT carries the PDF as EXTRA_STREAM, and its last path
        // segment must be Lease.pdf.
        val send = shadowOf(viewer).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("Lease.pdf", send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!.lastPathSegment)
    }
}
