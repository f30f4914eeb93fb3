/*
 * Keeps a PDF page, its crop geometry and a crop mode together as Compose snapshot state, so
 * composables that read them recompose when they change. The crop mode state comes from the caller
 * and is shared with it, while the page state is created and owned here. updateCropMode is the
 * only public way to change the mode: it computes a new mode, writes it locally and then reports
 * it through the suspend callback.
 */
package com.zenbenix.simplescan.scanpdf.ui.edit.component

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.layout.ContentScale
import com.elrino.core.data.model.InternalImage
import com.elrino.core.data.model.PdfPage
import com.elrino.core.data.model.PdfPageId
import com.elrino.core.data.model.ProjectId
import com.zenbenix.simplescan.scanpdf.ui.edit.edittool.crop.CropState
import com.zenbenix.simplescan.scanpdf.ui.edit.edittool.crop.NoopSortContoursUseCase
import com.zenbenix.simplescan.scanpdf.ui.edit.model.CropMode

class CompositeCropState(
    pdfPage: PdfPage,
    val cropState: CropState,
    cropMode: MutableState<CropMode?>,
    private val onUpdateCropMode: suspend (CropMode) -> Unit
) {
    /**
     * The caller's MutableState is kept by reference, so writes made here are also seen by anyone
     * else holding it.
     */
    private val cropModeState = cropMode
    private val pdfPageState = mutableStateOf(pdfPage)

    val cropMode: CropMode?
        get() = cropModeState.value

    var pdfPage: PdfPage
        get() = pdfPageState.value
        /**
         * Only code in this module can replace the page, and writing the snapshot state recomposes
         * readers of pdfPage.
         */
        internal set(value) {
            pdfPageState.value = value
        }

    private fun setCropMode(mode: CropMode) {
        cropModeState.value = mode
    }

    companion object {
        /**
         * Ready-made instance with no-op contour sorting, scope and callback that starts in
         * FullPage mode, so updateCropMode on it changes only the local state.
         */
        val Dummy = CompositeCropState(
            pdfPage = PdfPage(
                id = PdfPageId(""),
                source = InternalImage(""),
                belongTo = ProjectId("")
            ),
            cropState = CropState(
                key = "key",
                cropPoints = mutableStateListOf(),
                originalSize = Size(200f, 300f),
                contentScale = ContentScale.Fit,
                sortContoursUseCase = NoopSortContoursUseCase,
                scope = NoopStableCoroutineScope,
                rotationDegrees = mutableFloatStateOf(0f)
            ),
            cropMode = mutableStateOf(CropMode.FullPage)
        ) { }
    }

    /**
     * change gets null when no mode has been set; for example, FullPage mapped to FullPage writes
     * nothing and skips the callback.
     */
    suspend fun updateCropMode(change: (CropMode?) -> CropMode) {
        val mode = change(cropMode)
        if (cropMode != mode) {
            setCropMode(mode)
            onUpdateCropMode(mode)
        }
    }
}
