/*
 * Deletes the pager's current page from the project, then moves one page back.
 */
package com.zenbenix.simplescan.scanpdf.ui.edit

import androidx.compose.foundation.pager.PagerState

internal suspend fun deleteCurrentPageAndScroll(
    pagerState: PagerState,
    viewModel: SharedEditViewModel
) {
    val currentPage = pagerState.currentPage
    viewModel.deletePageInCurrentProjectByIndex(currentPage)
    // Clamped at 0: deleting page 3 goes to page 2, and deleting page 0 stays on page 0.
    val targetPage = (currentPage - 1).coerceAtLeast(0)
    pagerState.scrollToPage(targetPage)
}
