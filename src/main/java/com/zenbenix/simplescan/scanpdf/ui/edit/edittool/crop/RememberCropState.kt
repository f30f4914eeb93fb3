/*
 * Builds a crop state for a bitmap. It wraps the bitmap in a painter, creates a saveable crop
 * state keyed on that bitmap, and then seeds the four crop corners once the state exists.
 */
package com.zenbenix.simplescan.scanpdf.ui.edit.edittool.crop

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.layout.ContentScale
import arrow.core.nonEmptyListOf

/**
 * A crop state showing [imageBitmap], its corners starting on the whole image.
 */
@Composable
fun rememberCropState(
    imageBitmap: ImageBitmap,
    contentScale: ContentScale = ContentScale.Fit,
): CropState {
    // The painter is rebuilt only when a different bitmap instance is passed in.
    val painter = remember(imageBitmap) { BitmapPainter(imageBitmap) }
    val width = imageBitmap.width.toFloat()
    val height = imageBitmap.height.toFloat()
    // The key includes the bitmap's hash code, so a different bitmap gets its own saved crop
    // state.
    val state = rememberSaveableCropState(
        key = "crop-${imageBitmap.hashCode()}",
        painter = painter,
        imageSize = Offset(width, height),
        contentScale = contentScale,
    )
    // Keyed on state, so the corners are set when the state first appears and again only if the
    // state instance changes.
    LaunchedEffect(state) {
        // The corners run clockwise from top-left; for example, an 800x600 bitmap gives (0,0),
        // (800,0), (800,600) and (0,600).
        state.initCropPoints(
            nonEmptyListOf(Offset(0f, 0f), Offset(width, 0f), Offset(width, height), Offset(0f, height))
        )
    }
    return state
}
