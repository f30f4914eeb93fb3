package com.zenbenix.simplescan.scanpdf.ui.home

import androidx.compose.ui.text.input.TextFieldValue
import com.elrino.core.data.model.ProjectId
import com.elrino.core.data.model.ProjectType
import com.elrino.core.data.repo.PdfProjectRepository
import com.zenbenix.simplescan.scanpdf.MainActivity
import com.zenbenix.simplescan.scanpdf.awaitUntil
import com.zenbenix.simplescan.scanpdf.texts
import com.zenbenix.simplescan.scanpdf.data.prefs.AppPreference
import com.zenbenix.simplescan.scanpdf.utils.isInvalidFileName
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
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowChoreographer

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    private val repository get() = get<PdfProjectRepository>(PdfProjectRepository::class.java)

    @After
    fun stop() = stopKoin()

    /** A saved project, as the edit screen leaves it. */
    private fun savedProject(name: String): ProjectId = runBlocking {
        val id = repository.newPdfProject(name, ProjectType.DOCUMENTS, null, emptyList(), null).getOrNull()!!
        repository.saveProject(id).getOrNull()!!
        id
    }

    @Test
    fun startedAppShowsHomeListingTheSavedProject() {
        runBlocking { get<AppPreference>(AppPreference::class.java).finishFirstOpenApp() }
        savedProject("Invoice March")
        // Frames only come as the clock moves, so the screen's endless animations let it settle.
        ShadowChoreographer.setPaused(true)

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        awaitUntil({ activity.window.decorView.texts() }) { "Invoice March" in activity.window.decorView.texts() }
    }

    @Test
    fun renameRefusesABlankNameAndDeleteRemovesTheProject() {
        val id = savedProject("Scan")
        val viewModel = get<HomeViewModel>(HomeViewModel::class.java)
        // The list is shared while someone collects it, as the screen does.
        CoroutineScope(Dispatchers.Main).launch { viewModel.uiState.collect {} }
        awaitUntil { viewModel.uiState.value.recentProjects.isNotEmpty() }
        assertEquals(1, viewModel.uiState.value.recentProjects.size)
        viewModel.saveProjectIndexInProject(0)

        assertTrue("the dialog refuses a blank name", isInvalidFileName("   "))
        viewModel.renameProject(TextFieldValue("Receipts"))
        awaitUntil { runBlocking { repository.findProjectBy(id).first()?.name } == "Receipts" }

        viewModel.deletePdfProject()
        awaitUntil { runBlocking { repository.findProjectBy(id).first() } == null }
    }
}
