/*
 * Hosts ResultScreen in a bare ComponentActivity with a ResultViewModel for a saved document, and
 * records each navigation callback in a local variable so the test can assert on it. A share or
 * export action is reached through the unlabeled "more" toolbar icon and a dialog option. Exported
 * bytes land in a stream registered for the first MediaStore document, and the callbacks are
 * checked right after each tap. Koin is stopped after the test.
 */
package com.zenbenix.simplescan.scanpdf.ui.result

import android.net.Uri
import android.provider.MediaStore
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getOrNull
import com.elrino.core.data.model.ProjectId
import com.itextpdf.text.pdf.PdfReader
import com.zenbenix.simplescan.scanpdf.awaitUntil
import com.zenbenix.simplescan.scanpdf.clickOn
import com.zenbenix.simplescan.scanpdf.composeRoots
import com.zenbenix.simplescan.scanpdf.texts
import com.zenbenix.simplescan.scanpdf.useRunningKoinInCompose
import com.zenbenix.simplescan.scanpdf.ui.detailfile.dialogWith
import com.zenbenix.simplescan.scanpdf.ui.detailfile.savedDocument
import java.io.ByteArrayOutputStream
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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ResultTest {
    @After
    fun stop() = stopKoin()

    /** The toolbar icons carry no text: back is the first clickable node on screen, more the second. */
    private fun View.clickToolbarIcon(index: Int) {
        // Pre-order walk: a node comes before its children, so indexes follow the tree's order
        // across the compose roots in turn.
        fun SemanticsNode.clickables(): List<SemanticsNode> =
            listOfNotNull(takeIf { config.getOrNull(SemanticsActions.OnClick) != null }) + children.flatMap { it.clickables() }
        // Throws IndexOutOfBoundsException when the screen has fewer clickables than index + 1.
        // The OnClick action is invoked directly rather than through a touch event.
        composeRoots().flatMap { it.semanticsOwner.unmergedRootSemanticsNode.clickables() }[index]
            .config[SemanticsActions.OnClick].action!!()
    }

    @Test
    fun resultScreenSharesExportsOpensTheDetailsAndGoesHome() {
        val id = savedDocument("Invoice")
        val pdf = ByteArrayOutputStream()
        // The stream for the first document created through MediaStore, which receives the
        // exported PDF.
        shadowOf(RuntimeEnvironment.getApplication().contentResolver).registerOutputStream(
            Uri.parse("${MediaStore.Files.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)}/1"), pdf
        )
        // Built outside the composition and handed to ResultScreen, so the test controls the nav
        // argument.
        val viewModel = get<ResultViewModel>(ResultViewModel::class.java) { parametersOf(ResultNavArgs(id)) }
        var home = false
        var jpegs: List<Uri> = emptyList()
        var details: ProjectId? = null
        ShadowChoreographer.setPaused(true)
        useRunningKoinInCompose()
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).create()
        val activity = controller.get()
        activity.setContent {
            // The positional callbacks: the first sets home, the fourth receives the shared JPEG
            // URIs and the fifth receives the ID whose details to open. The second and third do
            // nothing here.
            ResultScreen({ home = true }, {}, {}, { jpegs = it }, { details = it }, viewModel = viewModel)
        }
        // Content is set before start, resume and visible, so the composition is attached to a
        // window that is showing.
        controller.start().resume().visible()
        val screen = activity.window.decorView
        awaitUntil({ screen.texts() }) { "Invoice" in screen.texts() }

        screen.clickToolbarIcon(1)
        dialogWith("Share JPG").clickOn("Share JPG")
        awaitUntil { jpegs.isNotEmpty() }
        // The same saved document gives two JPEGs here and two PDF pages below.
        assertEquals(2, jpegs.size)
        // Every shared URI comes from the app's FileProvider authority.
        assertTrue(jpegs.all { it.authority == "com.zenbenix.simplescan.scanpdf.fileprovider" })

        screen.clickToolbarIcon(1)
        dialogWith("Export PDF").clickOn("Export PDF")
        awaitUntil({ ShadowToast.getTextOfLatestToast() }) { ShadowToast.getTextOfLatestToast() == "File exported successfully" }
        // PdfReader parses the captured bytes, which also fails the test if they are not a valid
        // PDF.
        assertEquals(2, PdfReader(pdf.toByteArray()).numberOfPages)

        screen.clickOn("Thumbnail file")
        // Asserted right after the tap with no wait, so the thumbnail's click must call the
        // details callback at once.
        assertEquals(id, details)
        screen.clickToolbarIcon(0)
        // Index 0 is the back icon, and its click calls the first callback at once.
        assertTrue(home)
    }
}
