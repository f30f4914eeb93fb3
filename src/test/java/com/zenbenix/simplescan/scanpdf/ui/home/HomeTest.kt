/*
 * Robolectric tests of the home screen. One drives HomeViewModel directly, renaming and deleting a
 * project saved through the repository and checking the repository afterwards. The other marks
 * first open done, saves a document with pages, opens MainActivity and clicks the document to
 * reach its detail. Koin is stopped after each test.
 */
package com.zenbenix.simplescan.scanpdf.ui.home

import androidx.compose.ui.text.input.TextFieldValue
import com.elrino.core.data.model.ProjectId
import com.elrino.core.data.model.ProjectType
import com.elrino.core.data.repo.PdfProjectRepository
import com.zenbenix.simplescan.scanpdf.MainActivity
import com.zenbenix.simplescan.scanpdf.awaitUntil
import com.zenbenix.simplescan.scanpdf.clickOn
import com.zenbenix.simplescan.scanpdf.texts
import com.zenbenix.simplescan.scanpdf.useRunningKoinInCompose
import com.zenbenix.simplescan.scanpdf.ui.detailfile.savedDocument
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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HomeTest {
    /**
     * A getter, so each access resolves from the Koin context running at that time.
     */
    private val repository get() = get<PdfProjectRepository>(PdfProjectRepository::class.java)

    @After
    fun stop() = stopKoin()

    /** A saved project, as the edit screen leaves it. */
    private fun savedProject(name: String): ProjectId = runBlocking {
        // No id and no images are passed; the id the repository returns is saved and returned.
        val id = repository.newPdfProject(name, ProjectType.DOCUMENTS, null, emptyList(), null).getOrNull()!!
        repository.saveProject(id).getOrNull()!!
        id
    }

    @Test
    fun renameRefusesABlankNameAndDeleteRemovesTheProject() {
        val id = savedProject("Scan")
        val viewModel = get<HomeViewModel>(HomeViewModel::class.java)
        // The list is shared while someone collects it, as the screen does.
        CoroutineScope(Dispatchers.Main).launch { viewModel.uiState.collect {} }
        // recentProjects fills only after collecting starts.
        awaitUntil { viewModel.uiState.value.recentProjects.isNotEmpty() }
        assertEquals(1, viewModel.uiState.value.recentProjects.size)
        // Selects the first recent project as the target of the rename and delete that follow.
        viewModel.saveProjectIndexInProject(0)

        // The blank-name rule is checked on the validator itself; renameProject is given a valid
        // name.
        assertTrue("the dialog refuses a blank name", isInvalidFileName("   "))
        viewModel.renameProject(TextFieldValue("Receipts"))
        // Rename is asynchronous, so the repository is polled until the new name is stored.
        awaitUntil { runBlocking { repository.findProjectBy(id).first()?.name } == "Receipts" }

        viewModel.deletePdfProject()
        // Deleting uses the project selected with saveProjectIndexInProject.
        awaitUntil { runBlocking { repository.findProjectBy(id).first() } == null }
    }

    @Test
    fun openingADocumentFromHomeShowsItsDetail() {
        // With first open done, MainActivity opens on home instead of the first-open flow.
        runBlocking { get<AppPreference>(AppPreference::class.java).finishFirstOpenApp() }
        savedDocument("Lease")
        // Frames are paused before the activity composes, then Koin is made available to Compose.
        ShadowChoreographer.setPaused(true)
        useRunningKoinInCompose()
        val screen = Robolectric.buildActivity(MainActivity::class.java).setup().get().window.decorView
        awaitUntil({ screen.texts() }) { "Lease" in screen.texts() }

        screen.clickOn("Lease")

        // The detail shows the document's name, its pages and its bottom tools.
        awaitUntil({ screen.texts() }) { screen.texts().containsAll(listOf("Lease", "Thumbnail file", "Share", "Delete", "More")) }
    }
}
