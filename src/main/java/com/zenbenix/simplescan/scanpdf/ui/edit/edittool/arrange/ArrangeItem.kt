package com.zenbenix.simplescan.scanpdf.ui.edit.edittool.arrange

import androidx.compose.foundation.GridDragDropState
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import com.elrino.core.data.model.PdfPage
import com.elrino.core.data.model.PdfPageId
import com.elrino.core.processing.image.GetPdfPageTransformOutputUseCase
import com.zenbenix.simplescan.scanpdf.ui.edit.SharedEditViewModel
import kotlinx.collections.immutable.PersistentList

/**
 * One cell of the arrange grid: [pdfPage], found at [fromIndex] of [orderingPages], draggable.
 */
@Suppress("UNUSED_PARAMETER")
@Composable
internal fun LazyGridItemScope.ArrangeItem(
    fromIndex: Int,
    pdfPage: PdfPage,
    orderingPages: List<PdfPage>,
    dragDropState: GridDragDropState,
    useCase: GetPdfPageTransformOutputUseCase,
) {
    ArrangeItemContent(orderingPages, dragDropState, useCase, fromIndex)
}

/** Stable grid key of a page: its id, whatever its position. */
internal fun pageKey(index: Int, item: PdfPage): Any = item.id.id

/** Saves the new page order through the shared edit view model. */
internal suspend fun updateOrder(viewModel: SharedEditViewModel, newOrder: PersistentList<PdfPageId>) {
    viewModel.updateArrangeImages(newOrder)
}

/** The light tick played when a page is picked up or moves to another cell. */
internal fun HapticFeedback.performHaptic() {
    performHapticFeedback(HapticFeedbackType.TextHandleMove)
}
