/*
 * Renders one page cell of a drag-to-reorder grid: DraggableItem wraps the page at the index and
 * tells the content whether it is being dragged. The page image comes from
 * ArrangeDisplayingImageLoader through produceState and is drawn by an async painter. The
 * isLoading flag goes to both the loader and the painter callbacks, and while it is true a loading
 * overlay covers the thumbnail. A dragged thumbnail is drawn shrunk inside a rounded highlight,
 * and the one-based page number sits below.
 */
package com.zenbenix.simplescan.scanpdf.ui.edit.edittool.arrange

import androidx.compose.foundation.DraggableItem
import androidx.compose.foundation.GridDragDropState
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.elrino.core.data.model.InternalImage
import com.elrino.core.data.model.PdfPage
import com.elrino.core.processing.image.GetPdfPageTransformOutputUseCase
import com.zenbenix.simplescan.scanpdf.ui.edit.component.rememberAsyncInternalImagePainter
import com.zenbenix.simplescan.scanpdf.ui.theme.SourceSans3

/**
 * Grid cell for one page: a draggable thumbnail with a loading overlay, followed by the
 * page number.
 */
@Composable
fun LazyGridItemScope.ArrangeItemContent(
    items: List<PdfPage>,
    dragDropState: GridDragDropState,
    useCase: GetPdfPageTransformOutputUseCase,
    index: Int
) {
    // Throws if index is outside items, so callers must pass a valid grid index.
    val page = items[index]
    DraggableItem(dragDropState, index) { dragging ->
        val isLoading = rememberSaveable { mutableStateOf(true) }
        // page.source is the initial value shown until the loader publishes one; no restart keys
        // are passed, so the producer runs once while this item stays composed.
        val imagePdfIE by produceState<InternalImage?>(page.source) {
            // The loader is invoked with the ProduceStateScope, which is how it sets the image
            // value.
            ArrangeDisplayingImageLoader(isLoading, useCase, page)(this)
        }
        // Both success and error clear isLoading, so the overlay also goes away after a failed
        // load.
        val painter = rememberAsyncInternalImagePainter(
            imagePdfIE,
            onError = {
                isLoading.value = false
            },
            onSuccess = {
                isLoading.value = false
            }
        )
        Column(verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
            Box(contentAlignment = Alignment.TopStart) {
                Image(
                    modifier = Modifier
                        .aspectRatio(0.8f)
                        .drawWithContent {
                            if (dragging) {
                                drawRoundRect(
                                    color = Color(0xFF4A6BFF),
                                    topLeft = Offset.Zero,
                                    size = Size(size.width, size.height),
                                    cornerRadius = CornerRadius(12.dp.toPx())
                                )
                                // With a 100×125 px cell, dx = 100 × 0.2 / 2 = 10 and dy = 125 ×
                                // 0.2 / 2 = 12.5, so the thumbnail is drawn at 80×100, centred,
                                // leaving a 10 / 12.5 px blue frame.
                                val scaleFactor = 0.8f
                                val dx = (size.width * (1 - scaleFactor)) / 2f
                                val dy = (size.height * (1 - scaleFactor)) / 2f
                                // Scaling around the origin after translating puts the content's
                                // corners at (dx, dy) and (width − dx, height − dy), which keeps
                                // it centred.
                                withTransform(
                                    transformBlock = {
                                        translate(left = dx, top = dy)
                                        scale(scaleFactor, scaleFactor, pivot = Offset.Zero)
                                    }
                                ) {
                                    this@drawWithContent.drawContent()
                                }
                            } else {
                                this@drawWithContent.drawContent()
                            }
                        },
                    painter = painter,
                    contentDescription = null,
                    contentScale = ContentScale.Fit
                )
                // matchParentSize sizes the overlay to the Box, which the Image alone determines,
                // so the overlay covers exactly the thumbnail.
                if (isLoading.value) {
                    ArrangeLoading(modifier = Modifier.matchParentSize())
                }
            }
            Spacer(modifier = Modifier.size(4.dp))
            // Shows index + 1, so the first page reads "1" and the label follows the current grid
            // order.
            Text(
                text = "${index + 1}",
                style = TextStyle(
                    color = Color.White,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.W600,
                    fontFamily = SourceSans3,
                    textAlign = TextAlign.Center,
                    lineHeight = 21.sp
                )
            )
        }
    }
}
