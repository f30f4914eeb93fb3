/*
 * Deletes the page at a position in the current project, turning a missing project or a repository
 * failure into Left.
 */
package com.zenbenix.simplescan.scanpdf.ui.edit

import arrow.core.Either
import arrow.core.raise.either

suspend fun SharedEditViewModel.deletePageInCurrentProjectByIndexEither(
    index: Int,
): Either<Exception, Unit> = either {
    val project = uiState.value.project
        ?: raise(IllegalStateException("project is null"))

    // The index must lie within project.pages; out of range, the list access throws instead of
    // yielding Left.
    pdfPageRepository.removePdfPageById(project.pages[index].id).bind()

}
