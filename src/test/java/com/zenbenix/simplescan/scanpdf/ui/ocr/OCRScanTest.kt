/*
 * Robolectric tests of the text-from-image flow that drive the app through its Koin container,
 * which they query with KoinJavaComponent.get and stop after every test. The first test saves text
 * straight through OCRResultViewModel and reads it back from HomeViewModel. The second drives the
 * camera screen on a drawn page, through the ad dialog and the result screen, back to home and the
 * repository. The third starts MainActivity on a scan that is already saved, exports its text into
 * a stream registered for MediaStore, and deletes it. saveFromResult is the setup shared by the
 * first and third tests. The camera's image path lives in a system property that the second test
 * sets and @After clears.
 */
package com.zenbenix.simplescan.scanpdf.ui.ocr

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.net.Uri
import android.provider.MediaStore
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.elrino.core.data.model.ProjectId
import com.elrino.core.data.model.ProjectType
import com.elrino.core.data.repo.OCRScanRepository
import com.elrino.core.data.repo.PdfProjectRepository
import com.zenbenix.simplescan.scanpdf.MainActivity
import com.zenbenix.simplescan.scanpdf.awaitUntil
import com.zenbenix.simplescan.scanpdf.clickOn
import com.zenbenix.simplescan.scanpdf.data.prefs.AppPreference
import com.zenbenix.simplescan.scanpdf.texts
import com.zenbenix.simplescan.scanpdf.ui.camera.CAMERA_IMAGE
import com.zenbenix.simplescan.scanpdf.ui.camera.awaitCameraOpen
import com.zenbenix.simplescan.scanpdf.ui.camera.clickShutter
import com.zenbenix.simplescan.scanpdf.ui.camera.nodes
import com.zenbenix.simplescan.scanpdf.ui.camera.shutDownEarlierCameras
import com.zenbenix.simplescan.scanpdf.ui.camera.startedScan
import com.zenbenix.simplescan.scanpdf.ui.detailfile.latestDialogView
import com.zenbenix.simplescan.scanpdf.ui.home.HomeUiState
import com.zenbenix.simplescan.scanpdf.ui.home.HomeViewModel
import com.zenbenix.simplescan.scanpdf.ui.ocr.result.OCRResultViewModel
import com.zenbenix.simplescan.scanpdf.ui.result.ResultNavArgs
import com.zenbenix.simplescan.scanpdf.useRunningKoinInCompose
import java.io.ByteArrayOutputStream
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OCRScanTest {
    /**
     * A getter, not a stored field, so the repository is looked up in the Koin container only when
     * a test reads it, not when JUnit builds the test instance.
     */
    private val ocrScans get() = get<OCRScanRepository>(OCRScanRepository::class.java)

    /**
     * Runs before every test, ahead of any camera use in the test body.
     */
    @Before
    fun shutDownCameras() = shutDownEarlierCameras()

    @After
    fun stop() {
        // Drops the page path that the camera test sets, so later tests in the same JVM don't get
        // that page. Clearing a key that was never set just returns null.
        System.clearProperty(CAMERA_IMAGE)
        // Ends this test's container, so its singletons and ViewModels don't carry over into the
        // next test.
        stopKoin()
    }

    /** Saves the text from the result screen of a scanned project, as the edit graph opens it. */
    private fun saveFromResult(text: String): ProjectId {
        // newPdfProject is a suspend call, so it is run blocking. getOrNull()!! fails the test at
        // once if creating the project gave a failure instead of an ID. The title string is
        // asserted again by the home and detail checks.
        val project = runBlocking {
            get<PdfProjectRepository>(PdfProjectRepository::class.java)
                .newPdfProject("Untitled 03-04-2025", ProjectType.OCR, null, emptyList(), null).getOrNull()!!
        }
        // The ViewModel gets its project through ResultNavArgs passed as a Koin parameter, the way
        // the navigation graph passes it.
        val viewModel = get<OCRResultViewModel>(OCRResultViewModel::class.java, null) { parametersOf(ResultNavArgs(project)) }
        var saved: ProjectId? = null
        // The collector starts before saveOCRScan, so the ID the flow emits for this save is
        // caught. The ID is written into saved, which the wait below polls.
        CoroutineScope(Dispatchers.Main).launch { viewModel.saveSuccessState.collect { saved = it } }
        // The save is only issued once uiState holds the loaded project.
        awaitUntil { viewModel.uiState.value.project != null }
        viewModel.saveOCRScan(text)
        awaitUntil { saved != null }
        // Returns the ID that the ViewModel reported as saved, which the tests compare with what
        // home and the repository show.
        return saved!!
    }

    @Test
    fun savedTextIsListedOnHome() {
        val id = saveFromResult("Total 42 EUR")

        val home = get<HomeViewModel>(HomeViewModel::class.java)
        // An empty collector keeps uiState subscribed, so its value keeps following the repository
        // even if the flow is only produced while it has a subscriber.
        CoroutineScope(Dispatchers.Main).launch { home.uiState.collect {} }
        awaitUntil({ home.uiState.value }) { home.uiState.value.recentProjects.isNotEmpty() }
        // single() fails unless home lists exactly one recent project, and the cast fails unless
        // that project is wrapped as a text scan.
        val item = home.uiState.value.recentProjects.single() as HomeUiState.RecentItem.OCRScanWrapper
        assertEquals(id, item.ocrResult.projectId)
        assertEquals("Total 42 EUR", item.ocrResult.ocrResult)
        assertEquals("Untitled 03-04-2025", item.ocrResult.title)
    }

    /** A white page with one printed word, as the camera sees it. */
    private fun page(word: String): String {
        // A 600×800 portrait page. The black word is drawn at x 60 with its baseline at y 420, 90
        // px bold, so it lies about mid-page on white for the text reader.
        val bitmap = Bitmap.createBitmap(600, 800, Bitmap.Config.ARGB_8888)
        Canvas(bitmap).apply {
            drawColor(Color.WHITE)
            drawText(word, 60f, 420f, Paint().apply { color = Color.BLACK; textSize = 90f; typeface = Typeface.DEFAULT_BOLD; isAntiAlias = true })
        }
        val file = File.createTempFile("page", ".png", RuntimeEnvironment.getApplication().cacheDir)
        // PNG is lossless, so the quality argument of 100 has no effect. The file goes in the
        // app's cache directory, and its path is returned for CAMERA_IMAGE.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file.path
    }

    /**
     * Each ?. step gives null when there is no dialog, window or view, and orEmpty() then turns
     * that null into an empty result, so the wait below can poll before any dialog exists.
     */
    private fun dialogTexts() = ShadowDialog.getLatestDialog()?.window?.decorView?.texts().orEmpty()

    @Test
    fun aPageReadToTextIsSavedFromTheResultShownInItsDetailAndListedOnHome() {
        // Set before the scan starts, so the pictures the camera takes show this page.
        System.setProperty(CAMERA_IMAGE, page("INVOICE"))
        val activity = startedScan()
        val screen = activity.window.decorView
        // Chooses the text mode before the camera opens and the shutter is pressed.
        screen.clickOn("To Text")
        awaitCameraOpen()
        screen.clickShutter()
        // "Next" appears once the shutter's picture has been taken into the scan.
        awaitUntil({ screen.texts() }) { "Next" in screen.texts() }
        // The page shows in the pager once the scan's project is made.
        awaitUntil { screen.nodes().any { SemanticsProperties.HorizontalScrollAxisRange in it.config && it.children.isNotEmpty() } }

        screen.clickOn("Next")
        // Not subscribed: the text is shown after the rewarded ad (none comes here).
        awaitUntil({ screen.texts() }) { "Watch ad" in dialogTexts() }
        // !! fails the test if the dialog is gone by the time of the tap.
        ShadowDialog.getLatestDialog().window!!.decorView.clickOn("Watch ad")
        // any { "INVOICE" in it } accepts a text line that holds the word along with other
        // recognised characters, so the check does not hinge on an exact read.
        awaitUntil({ screen.texts() }) { "Save" in screen.texts() && screen.texts().any { "INVOICE" in it } }
        screen.clickOn("Save")
        // After Save the screen shows Export and still shows the text, so the result has turned
        // into the saved view.
        awaitUntil({ screen.texts() }) { "Export" in screen.texts() && screen.texts().any { "INVOICE" in it } }

        activity.onBackPressedDispatcher.onBackPressed()
        // Home, with the saved scan listed by its text.
        awaitUntil({ screen.texts() }) { "Docscanner" in screen.texts() && screen.texts().any { "INVOICE" in it } }
        // single() also checks that the flow's first emission holds exactly one stored scan, not
        // zero or several.
        assertTrue(runBlocking { ocrScans.getListOCRScanAsFlow().first() }.single().ocrResult.contains("INVOICE"))
    }

    @Test
    fun savedScanOpensFromHomeExportsItsTextAndDeleteGoesBack() {
        // The scan is stored before MainActivity is built, so home has it from its first load.
        saveFromResult("Line one\nLine two")
        // Robolectric has no media provider: the first document MediaStore creates goes to this stream.
        val document = ByteArrayOutputStream()
        // The registered URI is the external-primary files URI with "/1" appended, the ID that the
        // first insert into MediaStore gets. The exported text is captured in document.
        shadowOf(RuntimeEnvironment.getApplication().contentResolver).registerOutputStream(
            Uri.parse("${MediaStore.Files.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)}/1"), document)
        // Marked before the activity is built, so MainActivity reads a preference that is already
        // set.
        runBlocking { get<AppPreference>(AppPreference::class.java).finishFirstOpenApp() }
        // With the choreographer paused, Robolectric runs frame callbacks only as the main
        // looper's clock moves, instead of at once when they are posted.
        ShadowChoreographer.setPaused(true)
        useRunningKoinInCompose()
        val screen = Robolectric.buildActivity(MainActivity::class.java).setup().get().window.decorView
        // The home list shows the two lines joined by a space. The detail screen, awaited next,
        // shows the raw newline.
        awaitUntil({ screen.texts() }) { "Line one Line two" in screen.texts() }

        screen.clickOn("Line one Line two")
        awaitUntil({ screen.texts() }) { "Line one\nLine two" in screen.texts() }
        assertTrue("Untitled 03-04-2025" in screen.texts())
        screen.clickOn("Export")
        // Waits for the exact toast text, which confirms that the write into the stream finished.
        awaitUntil { ShadowToast.getTextOfLatestToast() == "File exported successfully" }
        // The exported bytes, read as UTF-8, equal the stored text exactly, with nothing added
        // around it.
        assertEquals("Line one\nLine two", document.toString(Charsets.UTF_8.name()))

        screen.clickOn("Delete")
        awaitUntil { "DELETE" in latestDialogView().texts() }
        // Confirms the deletion in the dialog that the Delete tap opened.
        latestDialogView().clickOn("DELETE")
        awaitUntil({ screen.texts() }) { "Docscanner" in screen.texts() && "Line one Line two" !in screen.texts() }
        // After the delete, the repository's first emission is empty.
        assertEquals(emptyList<Any>(), runBlocking { ocrScans.getListOCRScanAsFlow().first() })
    }
}
