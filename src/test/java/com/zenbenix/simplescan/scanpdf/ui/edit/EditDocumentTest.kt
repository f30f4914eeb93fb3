/*
 * Robolectric tests that drive the document edit flow from gallery import to saved result.
 * importTwoPhotosAndEdit parses two photos through the picker contract, imports them with
 * DocumentScanViewModel, and builds a SharedEditViewModel from the SavedStateHandle the nav graph
 * would give it, so each test must call it first. Some tests then call the view model directly and
 * check the saved page files' sizes and pixels. Others render EditScreen with openEditScreen and
 * touch it, stepping frames through awaitDrawn and drag while the choreographer is paused. Koin is
 * stopped after each test.
 */
package com.zenbenix.simplescan.scanpdf.ui.edit

import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.Magnifier
import androidx.appcompat.app.AppCompatActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.geometry.Offset as ComposeOffset
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import com.elrino.core.data.model.ProjectId
import com.ramcosta.composedestinations.result.EmptyResultRecipient
import com.zenbenix.simplescan.scanpdf.clickOn
import com.zenbenix.simplescan.scanpdf.composeRoots
import com.zenbenix.simplescan.scanpdf.texts
import com.zenbenix.simplescan.scanpdf.useRunningKoinInCompose
import com.zenbenix.simplescan.scanpdf.ui.theme.DsTheme
import kotlin.math.abs
import kotlin.math.min
import org.koin.androidx.compose.koinViewModel
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowToast
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.NavDestination
import com.elrino.core.data.model.Offset
import com.elrino.core.data.model.PdfPage
import com.elrino.core.data.source.local.database.Pdf_pageQueries
import com.elrino.core.processing.image.model.CropTransformation
import com.elrino.core.processing.image.model.FilterTransformation
import com.zenbenix.simplescan.scanpdf.awaitUntil
import com.zenbenix.simplescan.scanpdf.data.model.LibraryImage
import com.zenbenix.simplescan.scanpdf.ui.camera.DocumentScanNavArgs
import com.zenbenix.simplescan.scanpdf.ui.camera.DocumentScanViewModel
import com.zenbenix.simplescan.scanpdf.ui.camera.model.ScanMode
import com.zenbenix.simplescan.scanpdf.ui.destinations.DocumentScanScreenDestination
import com.zenbenix.simplescan.scanpdf.ui.destinations.EditScreenDestination
import com.zenbenix.simplescan.scanpdf.ui.destinations.ImportImageScreenDestination
import com.zenbenix.simplescan.scanpdf.ui.destinations.ResultScreenDestination
import com.zenbenix.simplescan.scanpdf.ui.edit.model.AddPageResult
import com.zenbenix.simplescan.scanpdf.ui.edit.model.FilterMode
import com.zenbenix.simplescan.scanpdf.ui.edit.model.RecognizerTextState
import com.zenbenix.simplescan.scanpdf.ui.edit.model.RetakeResult
import com.zenbenix.simplescan.scanpdf.ui.importimage.ImportImageViewModel
import com.zenbenix.simplescan.scanpdf.ui.importimage.contract.result.PickPhotoMediaContract
import com.zenbenix.simplescan.scanpdf.ui.result.ResultViewModel
import com.ramcosta.composedestinations.spec.DestinationSpec
import com.ramcosta.composedestinations.spec.Direction
import java.io.File
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/** The crop's magnifier shows nothing: Robolectric gives its popup window no surface to copy into. */
@Implements(Magnifier::class)
class ShadowMagnifierWithoutSurface {
    /**
     * Every entry point the crop calls is a no-op, so the magnifier can be shown, moved and
     * dismissed during a drag without touching a surface.
     */
    @Implementation
    fun show(sourceCenterX: Float, sourceCenterY: Float) = Unit

    @Implementation
    fun show(sourceCenterX: Float, sourceCenterY: Float, magnifierCenterX: Float, magnifierCenterY: Float) = Unit

    @Implementation
    fun update() = Unit

    @Implementation
    fun dismiss() = Unit
}

/**
 * NATIVE graphics makes bitmaps hold real pixels, which the colour and size checks on saved pages
 * and drawn frames depend on.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [ShadowMagnifierWithoutSurface::class])
class EditDocumentTest {
    private val context get() = RuntimeEnvironment.getApplication()

    /**
     * Stops the global Koin context after each test, so singletons from one test's application do
     * not carry into the next test in the same JVM.
     */
    @After
    fun stop() = stopKoin()

    /** The saved state of the back stack entry the nav graph makes for this direction. */
    private fun DestinationSpec<*>.savedState(direction: Direction): SavedStateHandle {
        // A bare destination with the spec's route and declared arguments is enough for deep-link
        // matching to parse the direction's route into typed arguments.
        val node = NavDestination("composable").also { node ->
            node.route = route
            arguments.forEach { node.addArgument(it.name, it.argument) }
        }
        val request = NavDeepLinkRequest.Builder.fromUri(Uri.parse("android-app://androidx.navigation/${direction.route}")).build()
        // The !! fails the test at once if the direction's route does not match the spec;
        // addInDefaultArgs fills in defaults for arguments the route leaves out.
        return SavedStateHandle.createHandle(null, node.addInDefaultArgs(node.matchDeepLink(request)!!.matchingArgs))
    }

    /**
     * Resolves T from Koin with the handle as the only definition parameter, the way the screens
     * receive their nav arguments.
     */
    private inline fun <reified T : Any> viewModel(state: SavedStateHandle): T =
        get(T::class.java, null) { parametersOf(state) }

    /** A photo of one colour, as a gallery file. */
    private fun photo(name: String, width: Int, height: Int, color: Int): Uri {
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        Canvas(bitmap).drawColor(color)
        val file = File(context.cacheDir, "$name.png")
        // PNG at quality 100 is lossless, so the photo's single colour is kept exactly in the
        // file.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return Uri.fromFile(file)
    }

    /**
     * Picks a wide red and a tall blue photo in the gallery, imports them as the scan screen does
     * with the picker's result, and opens edit on the scan as the scan graph does.
     */
    private fun importTwoPhotosAndEdit(): SharedEditViewModel {
        // The importer's max argument is read back from its parsed nav args, so the picker
        // contract gets the limit the route carries.
        val importArgs = ImportImageScreenDestination.savedState(ImportImageScreenDestination(max = Int.MAX_VALUE))
        val picker = PickPhotoMediaContract(viewModel<ImportImageViewModel>(importArgs).navArgs.max)
        val uris = listOf(photo("red", 200, 100, Color.RED), photo("blue", 60, 120, Color.BLUE))
        // Two ClipData items are the shape a multi-photo pick result takes; parseResult reads the
        // URIs back from them.
        val result = Intent().apply { clipData = ClipData.newRawUri(null, uris[0]).apply { addItem(ClipData.Item(uris[1])) } }
        val picked = picker.parseResult(Activity.RESULT_OK, result)

        val scan = viewModel<DocumentScanViewModel>(
            DocumentScanScreenDestination.savedState(DocumentScanScreenDestination(DocumentScanNavArgs(ScanMode.DOCUMENTS)))
        )
        scan.importPhotoFromGallery(picked.map { LibraryImage(it) })
        // Both conditions are needed: the images appear while the import may still be loading.
        awaitUntil({ scan.uiState.value }) { scan.uiState.value.capturedImages.size == 2 && !scan.uiState.value.isLoading }

        val images = ArrayList(scan.uiState.value.capturedImages)
        val edit = viewModel<SharedEditViewModel>(EditScreenDestination.savedState(EditScreenDestination(images, ScanMode.DOCUMENTS)))
        // The edit view model loads its project asynchronously; pages are ready only once both are
        // in it.
        awaitUntil({ edit.uiState.value }) { edit.uiState.value.project?.pages?.size == 2 }
        return edit
    }

    /** Runs a suspending call on the main thread, as the screens' scopes do, and waits for it. */
    private fun <T> onMain(block: suspend () -> T): T {
        // The call runs on the Main dispatcher; blocking the test thread on it first could stop
        // that dispatcher from ever running the block.
        val call = CoroutineScope(Dispatchers.Main).async { block() }
        // awaitUntil keeps stepping the main looper until the coroutine finishes, after which
        // await returns its value or rethrows its failure without blocking.
        awaitUntil { call.isCompleted }
        return runBlocking { call.await() }
    }

    /**
     * Throws if the project has not loaded yet; callers wait for it first.
     */
    private val SharedEditViewModel.pages get() = uiState.value.project!!.pages

    private fun PdfPage.bitmap() = BitmapFactory.decodeFile(source.value)

    /** The colour with each channel taken to 0 or 255, as JPEG leaves it near one of them. */
    private fun Int.rounded() = Color.rgb(Color.red(this) / 128 * 255, Color.green(this) / 128 * 255, Color.blue(this) / 128 * 255)

    @Test
    fun importedPhotosOpenInEditAsAProjectOfTwoPagesWithFilterPreviews() {
        val edit = importTwoPhotosAndEdit()

        val pages = edit.pages
        assertEquals(listOf(200 to 100, 60 to 120), pages.map { it.bitmap().run { width to height } })
        // Pages must point at the scan's own copies, not at the gallery files written to the cache
        // folder.
        assertTrue("pages hold the scan's copies", pages.none { it.source.value.startsWith(context.cacheDir.path + "/red") })
        // Imported pages start with the no-shadow filter, not without a filter.
        assertEquals(listOf(FilterTransformation.NO_SHADOW, FilterTransformation.NO_SHADOW), pages.map { it.filter })

        // The filter row shows every filter rendered small from the page.
        val previews = get<EditViewModel>(EditViewModel::class.java).getFilterListFromPage(pages[0])
        // Waits until every preview points at a rendered file of its own rather than at the page
        // source.
        awaitUntil({ previews.value }) { previews.value.none { it.second == pages[0].source } }
        // One preview per filter mode, in the enum's order.
        assertEquals(FilterMode.entries, previews.value.map { it.first })
        // The preview is rendered small: 20 pixels wide for the 200-pixel-wide red page.
        assertEquals(20, BitmapFactory.decodeFile(previews.value[0].second.value).width)
    }

    @Test
    fun cropRotateAndFilterChangeTheSavedPagesAndSavingReachesTheResult() {
        val edit = importTwoPhotosAndEdit()
        val (red, blue) = edit.pages

        // Apply-to-all takes every page back to its original look; then one page gets its own.
        edit.toggleAllPage(true, FilterMode.ORIGINAL)
        // A null filter is how a page records the original look.
        awaitUntil({ edit.pages.map { it.filter } }) { edit.pages.all { it.filter == null } }
        // Turning apply-to-all off keeps the next filter on the blue page alone.
        edit.toggleAllPage(false, null)
        edit.applyFilter(blue.id, FilterMode.INVERT)
        // Corners from (20, 10) to (120, 90) cut the 200x100 red page to 100x80.
        edit.updateCropPoints(red.id, listOf(Offset(20f, 10f), Offset(120f, 10f), Offset(120f, 90f), Offset(20f, 90f)))
        // Index 0 is the red page, so the rotation stacks on its crop.
        edit.rotateClockwiseAt(0)
        awaitUntil({ edit.pages }) {
            // Crop, rotation and filter are applied asynchronously, so all three are awaited
            // together.
            edit.pages.let { it[0].cropPdfPage != null && it[0].rotateDegrees.value == 90f && it[1].filter == FilterTransformation.INVERT }
        }
        // Filtering the blue page left the red page on the original look.
        assertEquals(null, edit.pages[0].filter)

        // getOrNull()!! turns a failed save into a test failure here.
        onMain { edit.saveProject() }.getOrNull()!!

        // The result screen is opened on the project the pages belong to, as the edit screen hands
        // it on.
        val result = viewModel<ResultViewModel>(ResultScreenDestination.savedState(ResultScreenDestination(edit.pages[0].belongTo)))
        awaitUntil({ result.uiState.value }) { result.uiState.value.project?.isSaved == true }
        val (savedRed, savedBlue) = result.uiState.value.project!!.pages
        // Cropped to 100x80, then turned a quarter.
        assertEquals(80 to 100, savedRed.bitmap().run { width to height })
        // (40, 50) lies inside the turned 80x100 page.
        assertEquals("red unfiltered", Color.RED, savedRed.bitmap().getPixel(40, 50).rounded())
        // Inverting blue (0, 0, 255) gives (255, 255, 0), which is yellow; (30, 60) is the centre
        // of the 60x120 blue page.
        assertEquals("blue inverted", Color.YELLOW, savedBlue.bitmap().getPixel(30, 60).rounded())
    }

    @Test
    fun aNewPageOrderIsKeptAnOrderMissingAPageIsRefusedAndAPageIsDeleted() {
        val edit = importTwoPhotosAndEdit()
        val ids = edit.pages.map { it.id }

        // An order that lists only one of the two pages is refused with a Left.
        assertTrue(onMain { edit.updateArrangeImages(listOf(ids[0]).toPersistentList()) }.isLeft())
        // The full set of ids in reverse order is accepted with a Right.
        assertTrue(onMain { edit.updateArrangeImages(ids.reversed().toPersistentList()) }.isRight())
        awaitUntil({ edit.pages }) { edit.pages.map { it.id } == ids.reversed() }

        // After the reversal, index 0 holds the second imported page, so deleting it leaves only
        // ids[0]: [b, a] becomes [a].
        assertTrue(onMain { edit.deletePageInCurrentProjectByIndex(0) }.isRight())
        awaitUntil({ edit.pages }) { edit.pages.map { it.id } == listOf(ids[0]) }
    }

    @Test
    fun readingTextOfAPageWithoutTextEndsInFailure() {
        val edit = importTwoPhotosAndEdit()
        val states = mutableListOf<RecognizerTextState>()
        // UNDISPATCHED starts collecting before launch returns, so the Loading state that
        // scanToText emits right away is not missed.
        CoroutineScope(Dispatchers.Main).launch(start = CoroutineStart.UNDISPATCHED) { edit.recognizerTextState.collect { states += it } }

        edit.scanToText()
        // A page of one flat colour has no text to find, so recognition goes from Loading straight
        // to Failure.
        awaitUntil({ states }) { states == listOf(RecognizerTextState.Loading, RecognizerTextState.Failure) }
    }

    /** Where an image point of the first page is touched on the edit screen (its pager, padded). */
    private fun View.touchPointOnFirstPage(imageWidth: Float, imageHeight: Float): (Offset) -> ComposeOffset {
        // The pager is taken as the tallest node with a horizontal scroll range in the first
        // Compose root.
        val pager = composeRoots().first().semanticsOwner.unmergedRootSemanticsNode.all()
            .filter { SemanticsProperties.HorizontalScrollAxisRange in it.config }.maxBy { it.size.height }
        val density = resources.displayMetrics.density
        // The pager's content padding, then the crop handles' padding inside the page.
        val page = pager.boundsInRoot.deflate(8 * density)
        val inner = page.deflate(7 * density)
        // The image is fitted inside the inner box and centred: an inner box of 300x400 px with a
        // 200x100 image gives scale min(1.5, 4) = 1.5, a drawn size of 300x150 and an origin 125
        // px below the box's top.
        val scale = min(inner.width / imageWidth, inner.height / imageHeight)
        val origin = inner.topLeft + ComposeOffset((inner.width - imageWidth * scale) / 2, (inner.height - imageHeight * scale) / 2)
        return { origin + ComposeOffset(it.x * scale, it.y * scale) }
    }

    /**
     * Depth-first list of the node and all its descendants, the node itself first.
     */
    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

    /**
     * Waits frame by frame as awaitUntil does, drawing the screen each frame as a display would
     * (Robolectric lays views out but does not draw them; images load at their drawn size).
     */
    private fun View.awaitDrawn(seen: () -> Any?, condition: (frame: Bitmap) -> Boolean) {
        // One frame bitmap the size of the view is reused; each check draws over it.
        val frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        // The view is drawn before each condition check, so images sized by their draw get
        // requested and the condition sees a fresh frame.
        awaitUntil(seen) { draw(Canvas(frame)); condition(frame) }
    }

    /** A finger drag on the screen, letting drawn frames pass between the touches. */
    private fun View.drag(from: ComposeOffset, to: ComposeOffset) {
        val root = composeRoots().first() as View
        // One down time is shared by all three events, so they form a single gesture.
        val downTime = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN to from, MotionEvent.ACTION_MOVE to to, MotionEvent.ACTION_UP to to).forEach { (action, at) ->
            root.dispatchTouchEvent(MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, at.x, at.y, 0))
            var frames = 0
            // Ten drawn frames follow each event, so the gesture is handled before the next touch.
            awaitDrawn({ null }) { ++frames == 10 }
        }
    }

    /**
     * Tolerance of 1.5 pixels absorbs the rounding from converting screen touches back to image
     * points.
     */
    private fun Offset.near(x: Float, y: Float) = abs(this.x - x) <= 1.5f && abs(this.y - y) <= 1.5f

    /** The edit screen on [edit]'s project, in an activity as the scan graph shows it; [onSave] gets the saved project. */
    private fun openEditScreen(edit: SharedEditViewModel, onSave: (ProjectId) -> Unit = {}): View {
        // Koin is set up for Compose before setContent, so koinViewModel() inside the screen
        // resolves from the running context.
        useRunningKoinInCompose()
        // With the choreographer paused, frames run only as the test steps them through
        // awaitUntil, awaitDrawn and drag.
        ShadowChoreographer.setPaused(true)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setContent {
            DsTheme {
                // Navigation callbacks are no-ops and the result recipients are empty; only onSave
                // is observed.
                EditScreen(
                    onDiscard = {}, onSave = onSave, onArrangeClick = {},
                    onNavigateToCamera = { _, _, _ -> }, onNavigateOCRResultScreen = { _, _ -> },
                    retakeResult = EmptyResultRecipient<DocumentScanScreenDestination, RetakeResult>(),
                    addPageResult = EmptyResultRecipient<DocumentScanScreenDestination, AddPageResult>(),
                    viewModel = edit, editViewModel = koinViewModel(),
                )
            }
        }
        return activity.window.decorView
    }

    @Test
    fun onTheEditScreenADraggedCornerCropsAnInvalidOutlineIsRevertedAndSaveOpensTheResult() {
        val edit = importTwoPhotosAndEdit()
        var savedProject: ProjectId? = null
        val screen = openEditScreen(edit) { savedProject = it }
        // The screen composes asynchronously, so its Crop action is awaited before being clicked.
        awaitUntil({ screen.texts() }) { "Crop" in screen.texts() }
        screen.clickOn("Crop")
        // The crop opens on the whole 200x100 page.
        val crop = { edit.pages[0].cropPdfPage?.bottomRight }
        screen.awaitDrawn(crop) { crop()?.near(200f, 100f) == true }
        val onScreen = screen.touchPointOnFirstPage(200f, 100f)
        val middle = onScreen(Offset(100f, 50f))
        // Touch mapping is only valid once the page image is drawn in place, shown by the red
        // colour at its mapped centre.
        screen.awaitDrawn({ "the red page is not shown" }) { it.getPixel(middle.x.toInt(), middle.y.toInt()).rounded() == Color.RED }

        // Drags the bottom-right corner from (200, 100) to (150, 75), which keeps the outline
        // convex.
        screen.drag(onScreen(Offset(200f, 100f)), onScreen(Offset(150f, 75f)))
        screen.awaitDrawn(crop) { crop()?.near(150f, 75f) == true }

        // Into the triangle of the other three corners: the outline is no longer convex.
        screen.drag(onScreen(Offset(150f, 75f)), onScreen(Offset(100f, 20f)))
        // The refused outline is announced by a toast.
        awaitUntil({ ShadowToast.getTextOfLatestToast() }) { ShadowToast.getTextOfLatestToast() == "Invalid crop area" }
        // The corner goes back to where it was before the refused drag.
        screen.awaitDrawn(crop) { crop()?.near(150f, 75f) == true }

        // Save hands the saved project on to the result screen.
        screen.clickOn("Save")
        // Both hold once saving completed and onSave received the project's id.
        awaitUntil({ edit.uiState.value }) { savedProject == edit.pages[0].belongTo && edit.uiState.value.project!!.isSaved }
    }

    /** A page with a detected outline whose corners were then moved opens the crop on the moved corners. */
    @Test
    fun theCropOpensOnMovedCornersRatherThanTheDetectedOutline() {
        val edit = importTwoPhotosAndEdit()
        val red = edit.pages[0]
        val queries = get<Pdf_pageQueries>(Pdf_pageQueries::class.java)
        // Writes a detected outline of (10, 10) to (190, 90) straight into the page table for the
        // red page.
        queries.updateSource(red.source, CropTransformation(Offset(10f, 10f), Offset(190f, 10f), Offset(190f, 90f), Offset(10f, 90f)), red.id)
        // The moved corners, (20, 10) to (120, 90), differ from the detected ones.
        edit.updateCropPoints(red.id, listOf(Offset(20f, 10f), Offset(120f, 10f), Offset(120f, 90f), Offset(20f, 90f)))
        awaitUntil({ edit.pages[0] }) { edit.pages[0].detectedContour != null && edit.pages[0].cropPdfPage != null }

        val screen = openEditScreen(edit)
        awaitUntil({ screen.texts() }) { "Crop" in screen.texts() }
        screen.clickOn("Crop")
        var frames = 0
        // Thirty frames give the crop time to open and settle on its points.
        screen.awaitDrawn({ null }) { ++frames == 30 }
        val crop = edit.pages[0].cropPdfPage!!
        // A top-left of (10, 10) here would mean the crop reopened on the detected outline.
        assertTrue("$crop", crop.topLeft.near(20f, 10f) && crop.bottomRight.near(120f, 90f))
    }
}
