/*
 * Tests the screen for a saved document: export to PDF and JPG, share, delete, the tool list with
 * its view-mode toggle, and print. Documents are made with savedDocument before MainActivity
 * starts, and openFromHome then waits for the name on Home, taps it and waits for More. Output
 * streams are registered on the shadow content resolver at numbered MediaStore URIs, and the
 * written bytes are read back with PdfReader or by their first byte. ShadowPrintService takes the
 * print call and keeps the adapter in a companion field, which the print test resets first and
 * then drives by hand.
 */
package com.zenbenix.simplescan.scanpdf.ui.detailfile

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintJob
import android.print.PrintManager
import android.provider.MediaStore
import com.elrino.core.data.model.ProjectId
import com.elrino.core.data.model.file
import com.elrino.core.data.repo.PdfProjectRepository
import com.itextpdf.text.pdf.PdfReader
import com.zenbenix.simplescan.scanpdf.MainActivity
import com.zenbenix.simplescan.scanpdf.awaitUntil
import com.zenbenix.simplescan.scanpdf.clickOn
import com.zenbenix.simplescan.scanpdf.data.prefs.AppPreference
import com.zenbenix.simplescan.scanpdf.texts
import com.zenbenix.simplescan.scanpdf.useRunningKoinInCompose
import com.zenbenix.simplescan.scanpdf.ui.detailfile.model.DetailToolType
import com.zenbenix.simplescan.scanpdf.ui.detailfile.model.ViewModeType
import java.io.ByteArrayOutputStream
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowToast

/** The system's print service, which Robolectric lacks: it keeps the document of the print job. */
@Implements(PrintManager::class)
class ShadowPrintService {
    /**
     * No PrintJob is returned; the adapter is stored so that the test can drive it.
     */
    @Implementation
    fun print(printJobName: String, documentAdapter: PrintDocumentAdapter, attributes: PrintAttributes?): PrintJob? {
        printed = documentAdapter
        return null
    }

    companion object {
        /**
         * Kept in the companion so the test can reach the adapter given to the shadow instance;
         * the value lasts across tests until it is reset.
         */
        var printed: PrintDocumentAdapter? = null
    }
}

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DetailFileTest {
    @After
    fun stop() = stopKoin()

    /** Starts the app and opens the document from Home, as a tap on its name does. */
    private fun openFromHome(name: String): Activity {
        // Marks first open as finished before the activity starts, so that it opens on Home.
        runBlocking { get<AppPreference>(AppPreference::class.java).finishFirstOpenApp() }
        ShadowChoreographer.setPaused(true)
        useRunningKoinInCompose()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val screen = activity.window.decorView
        awaitUntil({ screen.texts() }) { name in screen.texts() }
        screen.clickOn(name)
        // More is one of the document screen's tools, so its text marks that the screen has
        // opened.
        awaitUntil({ screen.texts() }) { "More" in screen.texts() }
        return activity
    }

    /** MediaStore has no provider here: the n-th new entry of a collection is written into the stream. */
    private fun mediaStoreEntry(collection: Uri, n: Int) = ByteArrayOutputStream().also { stream ->
        shadowOf(RuntimeEnvironment.getApplication().contentResolver)
            .registerOutputStream(Uri.parse("$collection/$n"), stream)
    }

    @Test
    fun exportWritesATwoPagePdfAndSaveJpgWritesEachPageWithTheirMessages() {
        savedDocument("Contract")
        // Entry numbers run on across collections: the PDF takes 1, then the two JPG pages take 2
        // and 3.
        val pdf = mediaStoreEntry(MediaStore.Files.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY), 1)
        val jpgs = (2..3).map { mediaStoreEntry(MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY), it) }
        val screen = openFromHome("Contract").window.decorView

        screen.clickOn("More")
        dialogWith("Export PDF").clickOn("Export PDF")
        awaitUntil({ ShadowToast.getTextOfLatestToast() }) { ShadowToast.getTextOfLatestToast() == "File exported successfully" }
        // The bytes written at entry 1 must parse as a two-page PDF.
        assertEquals(2, PdfReader(pdf.toByteArray()).numberOfPages)

        screen.clickOn("More")
        dialogWith("Save JPG").clickOn("Save JPG")
        awaitUntil({ ShadowToast.getTextOfLatestToast() }) { ShadowToast.getTextOfLatestToast() == "File saved successfully" }
        // 0xFF is the first byte of every JPEG (the start-of-image marker), so each page stream
        // must hold a JPEG.
        jpgs.forEach { assertEquals("a JPEG page", 0xFF.toByte(), it.toByteArray().first()) }
    }

    @Test
    fun shareSendsContentUrisAndDeleteRemovesTheDocumentAndReturnsHome() {
        val id = savedDocument("Receipt")
        // The page files are read from the repository before the screen opens, so that their
        // removal can be checked later.
        val pageFiles = runBlocking { get<PdfProjectRepository>(PdfProjectRepository::class.java).findProjectBy(id).first()!! }
            .pages.map { it.source.file }
        val activity = openFromHome("Receipt")
        val screen = activity.window.decorView

        screen.clickOn("Share")
        dialogWith("Share PDF").clickOn("Share PDF")
        var chooser: Intent? = null
        // nextStartedActivity consumes the intent, so it is kept in chooser the first time it is
        // non-null.
        awaitUntil { shadowOf(activity).nextStartedActivity?.also { chooser = it } != null }
        // The chooser wraps the send intent in EXTRA_INTENT.
        val send = chooser!!.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        val pdfUri = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        // The stream must be a content URI from the app's FileProvider authority.
        assertEquals("content://com.zenbenix.simplescan.scanpdf.fileprovider", "${pdfUri.scheme}://${pdfUri.authority}")
        // Opening it through the resolver must yield a two-page PDF.
        assertEquals(2, PdfReader(activity.contentResolver.openInputStream(pdfUri)).numberOfPages)

        screen.clickOn("Delete")
        dialogWith("DELETE").clickOn("DELETE")
        // More leaving the screen marks the return to Home.
        awaitUntil({ screen.texts() }) { "More" !in screen.texts() }
        // After the delete, the repository must emit null for this id.
        assertNull(runBlocking { get<PdfProjectRepository>(PdfProjectRepository::class.java).findProjectBy(id).first() })
        pageFiles.forEach { assertFalse("$it is removed", it.exists()) }
    }

    @Test
    fun savedDocumentOffersItsToolsAndTheToggleSwitchesTheLayout() {
        val id: ProjectId = savedDocument("Notes", pages = 1)
        // The view model comes from Koin with nav args for the id, without any screen.
        val viewModel = get<DetailFileViewModel>(DetailFileViewModel::class.java) { parametersOf(DetailFileScreenNavArgs(id)) }
        // The project loads asynchronously, so the state is read only once it is set.
        awaitUntil { viewModel.detailFileUiState.value.project != null }
        val state = viewModel.detailFileUiState.value
        assertEquals(listOf(DetailToolType.SHARE, DetailToolType.DELETE, DetailToolType.SIGN, DetailToolType.MORE), state.tools)

        assertEquals(ViewModeType.VERTICAL, state.viewMode)
        // Passing the current mode flips it: VERTICAL gives HORIZONTAL here, and HORIZONTAL gives
        // VERTICAL below.
        viewModel.selectViewMode(state.viewMode)
        assertEquals(ViewModeType.HORIZONTAL, viewModel.detailFileUiState.value.viewMode)
        viewModel.selectViewMode(ViewModeType.HORIZONTAL)
        assertEquals(ViewModeType.VERTICAL, viewModel.detailFileUiState.value.viewMode)
    }

    @Test
    @Config(shadows = [ShadowPrintService::class])
    fun printHandsTheDocumentAsAPdfToThePrintService() {
        // Cleared first, since the companion field outlives earlier tests.
        ShadowPrintService.printed = null
        savedDocument("Lease")
        val screen = openFromHome("Lease").window.decorView

        screen.clickOn("More")
        dialogWith("Print").clickOn("Print")
        awaitUntil { ShadowPrintService.printed != null }
        val printout = File.createTempFile("printout", ".pdf")
        var written = false
        // Writes all pages into the temp file through a read-write descriptor.
        ShadowPrintService.printed!!.onWrite(
            arrayOf(PageRange.ALL_PAGES),
            ParcelFileDescriptor.open(printout, ParcelFileDescriptor.MODE_READ_WRITE),
            CancellationSignal(),
            object : PrintDocumentAdapter.WriteResultCallback() {
                override fun onWriteFinished(pages: Array<out PageRange>) { written = true }
            },
        )
        // Checked right after the call, so onWriteFinished must have run before onWrite returned.
        assertTrue(written)
        assertEquals(2, PdfReader(printout.readBytes()).numberOfPages)
    }
}
