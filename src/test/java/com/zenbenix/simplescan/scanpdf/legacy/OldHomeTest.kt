package com.zenbenix.simplescan.scanpdf.legacy

import android.Manifest
import android.content.Intent
import android.os.Environment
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
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowEnvironment

/**
 * The View-era home, started as the system starts it, frames paused. The host gets the external
 * storage volume that the home asks about (Robolectric has none of its own).
 */
fun startOldHome(): MainV2Activity {
    @Suppress("DEPRECATION")
    ShadowEnvironment.addExternalDir(Environment.getExternalStorageDirectory().path)
    ShadowChoreographer.setPaused(true)
    val app = RuntimeEnvironment.getApplication()
    return Robolectric.buildActivity(MainV2Activity::class.java, Intent(app, MainV2Activity::class.java)).setup().get()
}

@RunWith(RobolectricTestRunner::class)
class OldHomeTest {
    @After
    fun stop() = stopKoin()

    @Test
    fun theHomeListsTheScannedDocumentsAndThePdfFiles() {
        val app = RuntimeEnvironment.getApplication()
        File(app.cacheDir, "DocumentsScanner/Document/Invoice").apply { mkdirs() }.resolve("page1.jpg").writeBytes(byteArrayOf(1))
        @Suppress("DEPRECATION")
        val pdf = File(Environment.getExternalStorageDirectory(), "DocumentsScanner/PDF").apply { mkdirs() }.resolve("Lease.pdf")
        PDDocument().use { document -> repeat(3) { document.addPage(PDPage(PDRectangle.A6)) }; document.save(pdf) }
        val activity = startOldHome()
        val screen = activity.window.decorView
        awaitUntil({ screen.shownTexts() }) { screen.shownTexts().any { it.startsWith("Invoice") } }

        activity.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.navigation_pdf_files
        awaitUntil({ screen.shownTexts() }) { "Lease.pdf" in screen.shownTexts() }

        // Tapping the PDF opens it in the viewer with its pages (storage allowed, as the viewer asks).
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        screen.allViews.first { it.id == R.id.ripple && "Lease.pdf" in it.shownTexts() }.performClick()
        val viewer = Robolectric.buildActivity(ViewPDFFilesActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        val pdfView = viewer.findViewById<PDFView>(R.id.pdfView)!!
        awaitUntil({ pdfView.pageCount }) { pdfView.pageCount == 3 }
    }
}
