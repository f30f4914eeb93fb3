/*
 * Builds per-page crop state for the edit screen. It combines a saveable CropState with the page's
 * crop mode and keeps both in line with the page's detected contour and saved crop.
 * rememberCompositeCropStates maps each page through rememberCompositeCropState. That function
 * seeds the handle corners once with InitCropPointHandler and, through UpdateCropPointsHandler,
 * classifies the corners after each drag dismissal as full page, auto or neither. The mode is
 * stored and the points are sent upward tagged with the page id. When the mode is changed, the
 * handles animate to the corners that getInitialCropCorners picks, in the page size given by
 * getComposeSize.
 */
package com.zenbenix.simplescan.scanpdf.ui.edit.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.Stable
import androidx.compose.runtime.State
import androidx.compose.runtime.StableCoroutineScope
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalInspectionMode

import arrow.core.NonEmptyList
import arrow.core.nonEmptyListOf
import arrow.core.padZip
import arrow.core.toNonEmptyListOrNull

import com.elrino.core.data.model.PdfPage
import com.elrino.core.data.model.PdfPageId
import com.elrino.core.data.model.PdfProject
import com.elrino.core.data.model.size
import com.elrino.core.data.model.toComposeOffset
import com.elrino.core.processing.image.model.CropTransformation
import com.zenbenix.simplescan.scanpdf.ui.camera.toComposeSize
import com.zenbenix.simplescan.scanpdf.ui.edit.edittool.crop.CropState
import com.zenbenix.simplescan.scanpdf.ui.edit.edittool.crop.rememberSaveableCropState
import com.zenbenix.simplescan.scanpdf.ui.edit.model.CropMode

import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.android.awaitFrame
import kotlinx.coroutines.flow.collectLatest

import timber.log.Timber

@Stable
@Composable
fun rememberCompositeCropStates(
    project: PdfProject?,
    onCropPointsUpdate: (PdfPageId, List<Offset>) -> Unit,
    producePainter: @Composable (PdfPage) -> Painter?,
): State<PersistentList<CompositeCropState>> {
    // Keyed on project, so a new project rebuilds the list, and a null project yields an empty
    // list and no states.
    val pages by remember(project) { derivedStateOf { project?.pages ?: persistentListOf() } }
    // Each page's callback is wrapped so that its updates carry that page's id.
    val states = pages.map { pdfPage ->
        val onCropPointsUpdate1 = remember(onCropPointsUpdate, pdfPage) {
            { newOffsets: List<Offset> ->
                onCropPointsUpdate(pdfPage.id, newOffsets)
            }
        }

        rememberCompositeCropState(
            page = pdfPage,
            onCropPointsUpdate = onCropPointsUpdate1,
            producePainter = {
                producePainter(pdfPage)
            },
        ).value
    }

    // rememberUpdatedState keeps one State object and swaps its value for the newest list on each
    // recomposition.
    return rememberUpdatedState(states.toPersistentList())
}

@Stable
@Composable
fun rememberCompositeCropState(
    page: PdfPage,
    onCropPointsUpdate: (List<Offset>) -> Unit,
    producePainter: @Composable () -> Painter?,
): State<CompositeCropState> {
    val painter = producePainter()
    val composeSize = getComposeSize(page)
    // Keyed by the page's source string, so a new source image gets fresh crop state.
    val cropState = rememberSaveableCropState(
        key = page.source.toString(),
        painter = painter,
        imageSize = Offset(composeSize.width, composeSize.height),
        rotate = page.rotateDegrees.value,
    )
    // Saved per page id. Null means the current points match neither the full page nor the
    // detected contour.
    val cropMode = rememberSaveable(key = page.id.id) { mutableStateOf<CropMode?>(null) }

    InitCropPointHandler(cropState, page)
    // Stores the classified mode before forwarding the points, so the mode and the points change
    // together.
    val onCropPointsUpdate1 = remember(cropMode, onCropPointsUpdate) {
        { points: List<Offset>, cropMode1: CropMode? ->
            cropMode.value = cropMode1
            onCropPointsUpdate(points)
        }
    }

    UpdateCropPointsHandler(
        cropState = cropState,
        originalSize = composeSize,
        transformation = page.detectedContour,
        onCropPointsUpdate = onCropPointsUpdate1,
    )

    // The remembered state outlives a page that changes under the same id, so the reset reads the
    // newest page.
    val currentPage by rememberUpdatedState(page)
    // The composite is built once per page id, mode holder and crop state. Its page is refreshed
    // by the SideEffect below, and onUpdateCropMode reads the current mode and the newest page
    // each time it runs.
    val state = remember(page.id, cropMode, cropState) {
        derivedStateOf {
            CompositeCropState(
                pdfPage = page,
                cropState = cropState,
                cropMode = cropMode,
                onUpdateCropMode = {
                    val cornersClockwise = getInitialCropCorners(cropMode.value, currentPage, composeSize)
                    Timber.d("rememberCompositeCropState: onUpdateCropMode")
                    cropState.animateCropPoints(cornersClockwise)
                },
            )
        }
    }
    // Runs after every applied composition, so the stored page matches the page that was last
    // composed.
    SideEffect {
        state.value.pdfPage = page
    }

    return state
}

@Composable
private fun InitCropPointHandler(
    cropState: CropState,
    pdfPage: PdfPage,
) {
    val composeSize = getComposeSize(pdfPage)
    // Keyed on id and source, so a replaced image re-runs initialization. Being saveable, it is
    // not repeated after recreation.
    val initState = rememberSaveable(pdfPage.id, pdfPage.source) { mutableStateOf(false) }
    // Setting initState to true restarts this effect, which then leaves at the guard.
    LaunchedEffect(pdfPage.id, initState.value) {
        if (initState.value) return@LaunchedEffect
        Timber.d("rememberCompositeCropState: LaunchedEffect Init Crop")

        val detectedCorners = pdfPage.detectedContour?.let { transformation: CropTransformation ->
            mapPerspective(transformation)
        }
        val cropCorners = pdfPage.cropPdfPage?.let { transformation ->
            mapPerspective(transformation)
        }
        // Prefer a saved crop that differs from the detected contour, then the contour, then the
        // full page
        val corners = when {
            // Example: a contour of four corners and a saved crop equal to it within tolerance
            // picks the contour. If one saved corner is moved by a pixel, the saved crop is picked
            // instead.
            detectedCorners != null || cropCorners != null -> {
                val detectedCornersList = detectedCorners ?: emptyList()
                val cropCornersList = cropCorners ?: emptyList()
                // Reaching here means at least one list is non-null, which the `!!` below relies
                // on. padZip against an empty list never matches a non-empty one, so a saved crop
                // is taken whenever no contour was detected, and otherwise when it was moved.
                when {
                    !cropCornersList.equalsApproximately(detectedCornersList) && cropCorners != null -> {
                        cropCorners
                    }

                    else -> detectedCorners
                }!!
            }

            else -> {
                // Example: Size(200, 300) gives (0,0), (200,0), (200,300), (0,300).
                composeSize.getCornersClockwise()
            }
        }
        awaitFrame()
        cropState.initCropPoints(corners)
        // Set only after the points are seeded. If the effect is cancelled before this line, it
        // runs again the next time it starts.
        initState.value = true
    }
}

@Composable
private fun UpdateCropPointsHandler(
    cropState: CropState,
    originalSize: Size,
    transformation: CropTransformation?,
    onCropPointsUpdate: (List<Offset>, CropMode?) -> Unit,
) {
    // The collector below is keyed only on cropState, so it reads the newest callback through this
    // state.
    val onCropPointsUpdateState = rememberUpdatedState(onCropPointsUpdate)
    val cropPoints by cropState.cropPoints

    // Keyed only on cropState, so originalSize and transformation are captured from the
    // composition in which this effect started.
    LaunchedEffect(cropState) {
        withContext(Dispatchers.Main.immediate) {
            val detectedOffsets = transformation?.packedOffsets?.map { it.toComposeOffset() } ?: emptyList()
            // collectLatest drops an unfinished dismissal, including its frame wait, when a newer
            // one arrives.
            cropState.userDragDismiss.collectLatest {
                awaitFrame()
                val rescaledCropPoints = cropPoints
                Timber.d("detected=${detectedOffsets.size}, rescaledCropPoints: ${rescaledCropPoints.size}")

                // Full page is tested first. A contour equal to the page rectangle therefore
                // reports FullPage, not Auto.
                val mode: CropMode? = when {
                    originalSize.getCornersClockwise().equalsApproximately(cropPoints) ->
                        CropMode.FullPage
                    detectedOffsets.equalsApproximately(rescaledCropPoints) ->
                        CropMode.Auto
                    else -> null
                }
                onCropPointsUpdateState.value(rescaledCropPoints, mode)
            }
        }
    }
}

/**
 * Wraps a CoroutineScope on Dispatchers.Unconfined as a StableCoroutineScope.
 */
internal val NoopStableCoroutineScope = StableCoroutineScope(
    CoroutineScope(Dispatchers.Unconfined),
)

/**
 * padZip pads the shorter list with nulls, so lists of different lengths compare false, while two
 * empty lists compare true.
 */
private fun List<Offset>.equalsApproximately(other: List<Offset>): Boolean =
    padZip(other).all { (a, b) ->
        a != null && b != null && a.equalsApproximately(b)
    }

/**
 * Example: (0,0) against (0.03,0) gives 0.0009, which counts as equal, and against (0.04,0) gives
 * 0.0016, which does not.
 */
private fun Offset.equalsApproximately(other: Offset): Boolean =
    (other - this).getDistanceSquared() < 0.001

/**
 * packedOffsets must be non-empty, or the !! throws. Each point is converted to a Compose offset
 * in order.
 */
private fun mapPerspective(transformation: CropTransformation): NonEmptyList<Offset> {
    val points =
        transformation.packedOffsets.toNonEmptyListOrNull()!!
    val p0 = points.head.toComposeOffset()
    val tail = points.tail.map { it.toComposeOffset() }
    return NonEmptyList(p0, tail)
}

/**
 * Precedence is Auto with a contour, then FullPage, then a saved crop, then the full page. Auto
 * without a contour falls through to the saved crop or the full page.
 */
private fun getInitialCropCorners(
    cropMode: CropMode?,
    pdfPage: PdfPage,
    pageSize: Size,
): NonEmptyList<Offset> {
    val transformation = pdfPage.detectedContour
    val cropPdfPage = pdfPage.cropPdfPage

    return when {
        transformation != null && cropMode == CropMode.Auto -> {
            mapPerspective(transformation)
        }
        cropMode == CropMode.FullPage -> {
            pageSize.getCornersClockwise()
        }
        cropPdfPage != null -> {
            mapPerspective(cropPdfPage)
        }
        else -> {
            pageSize.getCornersClockwise()
        }
    }
}

/**
 * Corners run top-left, top-right, bottom-right, bottom-left, which is clockwise because y grows
 * downward.
 */
private fun Size.getCornersClockwise() =
    nonEmptyListOf(
        Offset(0f, 0f),
        Offset(width, 0f),
        Offset(width, height),
        Offset(0f, height),
    )

/**
 * In preview a fixed 200 by 300 size is used. The result is remembered per source only, so
 * isPreview is read just when the source changes.
 */
@Composable
private fun getComposeSize(pdfPage: PdfPage): Size {
    val isPreview = LocalInspectionMode.current
    return remember(pdfPage.source) {
        if (isPreview) {
            Size(200f, 300f)
        } else {
            pdfPage.size.toComposeSize()
        }
    }
}
