/*
 * Sets a filter on every page or on one page, depending on whether a project-wide filter is
 * active, and runs single-page updates concurrently on the caller's scope.
 */
package com.zenbenix.simplescan.scanpdf.ui.edit

import arrow.core.Either
import arrow.core.raise.either
import com.elrino.core.data.model.PdfPageId
import com.zenbenix.simplescan.scanpdf.ui.edit.model.FilterMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

suspend fun SharedEditViewModel.applyFilterEither(
    filterMode: FilterMode?,
    id: PdfPageId?,
    coroutineScope: CoroutineScope,
): Either<IllegalArgumentException, Unit> = either {
    // While a project-wide filter is set, toggleAllPage handles the change and id is ignored.
    if (uiState.value.filterForAllPage != null) {
        toggleAllPage(true, filterMode)
    } else if (id != null) {
        // A null filterMode becomes a null transformation, which is passed on to updateFilter as
        // is.
        val selectedFilter = filterMode?.mapToTransformation()
        // Only the page with a matching id and a different stored filter is updated; a missing
        // project, an unknown id or an unchanged filter still yields Right.
        uiState.value.project?.pages
            ?.filter { it.id == id }
            ?.filter { page ->
                selectedFilter != page.filter
            }
            ?.map { selectedPage ->
                coroutineScope.async {
                    pdfPageRepository.updateFilter(
                        selectedPage.id,
                        selectedFilter
                    )
                }
            }?.awaitAll()

    } else {
        // Left only when there is no project-wide filter and no id.
        raise(IllegalArgumentException("No pageId found"))
    }
}
