/*
 * Adds the images from a navigation result as new PDF pages, then scrolls the pager to its
 * second-to-last page.
 */
package com.zenbenix.simplescan.scanpdf.ui.edit

import androidx.compose.foundation.pager.PagerState

import com.zenbenix.simplescan.scanpdf.ui.edit.model.AddPageResult
import com.ramcosta.composedestinations.result.NavResult

import kotlinx.coroutines.android.awaitFrame

internal suspend fun addPagesAndScrollToNew(
    viewModel: SharedEditViewModel,
    result: NavResult<AddPageResult>,
    pagerState: PagerState
) {
    // The result must be a NavResult.Value, or this cast throws.
    val targetPage = (result as NavResult.Value<AddPageResult>).value.images
    viewModel.addNewPdfPage(targetPage)
    // Waits one frame so that pageCount is read after the next frame.
    awaitFrame()
    // With 5 pages, this scrolls to index 3.
    val page = pagerState.pageCount - 2
    pagerState.scrollToPage(page)
}
