package com.zenbenix.simplescan.scanpdf.ui.ocr

import android.net.Uri
import android.provider.MediaStore
import com.elrino.core.data.model.ProjectId
import com.elrino.core.data.model.ProjectType
import com.elrino.core.data.repo.OCRScanRepository
import com.elrino.core.data.repo.PdfProjectRepository
import com.zenbenix.simplescan.scanpdf.MainActivity
import com.zenbenix.simplescan.scanpdf.awaitUntil
import com.zenbenix.simplescan.scanpdf.clickOn
import com.zenbenix.simplescan.scanpdf.data.prefs.AppPreference
import com.zenbenix.simplescan.scanpdf.texts
import com.zenbenix.simplescan.scanpdf.ui.detailfile.latestDialogView
import com.zenbenix.simplescan.scanpdf.ui.home.HomeUiState
import com.zenbenix.simplescan.scanpdf.ui.home.HomeViewModel
import com.zenbenix.simplescan.scanpdf.ui.ocr.result.OCRResultViewModel
import com.zenbenix.simplescan.scanpdf.ui.result.ResultNavArgs
import com.zenbenix.simplescan.scanpdf.useRunningKoinInCompose
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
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
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class OCRScanTest {
    private val ocrScans get() = get<OCRScanRepository>(OCRScanRepository::class.java)

    @After
    fun stop() = stopKoin()

    /** Saves the text from the result screen of a scanned project, as the edit graph opens it. */
    private fun saveFromResult(text: String): ProjectId {
        val project = runBlocking {
            get<PdfProjectRepository>(PdfProjectRepository::class.java)
                .newPdfProject("Untitled 03-04-2025", ProjectType.OCR, null, emptyList(), null).getOrNull()!!
        }
        val viewModel = get<OCRResultViewModel>(OCRResultViewModel::class.java, null) { parametersOf(ResultNavArgs(project)) }
        var saved: ProjectId? = null
        CoroutineScope(Dispatchers.Main).launch { viewModel.saveSuccessState.collect { saved = it } }
        awaitUntil { viewModel.uiState.value.project != null }
        viewModel.saveOCRScan(text)
        awaitUntil { saved != null }
        return saved!!
    }

    @Test
    fun savedTextIsListedOnHome() {
        val id = saveFromResult("Total 42 EUR")

        val home = get<HomeViewModel>(HomeViewModel::class.java)
        CoroutineScope(Dispatchers.Main).launch { home.uiState.collect {} }
        awaitUntil({ home.uiState.value }) { home.uiState.value.recentProjects.isNotEmpty() }
        val item = home.uiState.value.recentProjects.single() as HomeUiState.RecentItem.OCRScanWrapper
        assertEquals(id, item.ocrResult.projectId)
        assertEquals("Total 42 EUR", item.ocrResult.ocrResult)
        assertEquals("Untitled 03-04-2025", item.ocrResult.title)
    }

    @Test
    fun savedScanOpensFromHomeExportsItsTextAndDeleteGoesBack() {
        saveFromResult("Line one\nLine two")
        // Robolectric has no media provider: the first document MediaStore creates goes to this stream.
        val document = ByteArrayOutputStream()
        shadowOf(RuntimeEnvironment.getApplication().contentResolver).registerOutputStream(
            Uri.parse("${MediaStore.Files.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)}/1"), document)
        runBlocking { get<AppPreference>(AppPreference::class.java).finishFirstOpenApp() }
        ShadowChoreographer.setPaused(true)
        useRunningKoinInCompose()
        val screen = Robolectric.buildActivity(MainActivity::class.java).setup().get().window.decorView
        awaitUntil({ screen.texts() }) { "Line one Line two" in screen.texts() }

        screen.clickOn("Line one Line two")
        awaitUntil({ screen.texts() }) { "Line one\nLine two" in screen.texts() }
        assertTrue("Untitled 03-04-2025" in screen.texts())
        screen.clickOn("Export")
        awaitUntil { ShadowToast.getTextOfLatestToast() == "File exported successfully" }
        assertEquals("Line one\nLine two", document.toString(Charsets.UTF_8.name()))

        screen.clickOn("Delete")
        awaitUntil { "DELETE" in latestDialogView().texts() }
        latestDialogView().clickOn("DELETE")
        awaitUntil({ screen.texts() }) { "Docscanner" in screen.texts() && "Line one Line two" !in screen.texts() }
        assertEquals(emptyList<Any>(), runBlocking { ocrScans.getListOCRScanAsFlow().first() })
    }
}
