/*
 * Adds the given images as new pages of the current project, using the project-wide filter or the
 * default filter, and returns failures as Left instead of throwing.
 */
package com.zenbenix.simplescan.scanpdf.ui.edit

import arrow.core.Either
import arrow.core.raise.either
import com.elrino.core.data.model.InternalImage
import com.zenbenix.simplescan.scanpdf.ui.edit.model.FilterMode
import kotlinx.coroutines.flow.first

suspend fun SharedEditViewModel.addNewPdfPageEither(
    newFiles: List<InternalImage>,
): Either<Exception, Unit> = either {
    // A missing project raises Left before the repository is called.
    val projectId = uiState.value.project?.id
        ?: raise(IllegalStateException("project.id is null"))

    // The insertion position is left at the repository's default.
    pdfPageRepository.addMultiPdfPage(
        projectId,
        newFiles,
        filter = (uiState.value.filterForAllPage ?: FilterMode.default).mapToTransformation(),
    ).bind()

    // Suspends until the project flow emits once after the insert; the value is discarded, so the
    // block yields Unit.
    pdfProjectRepository.findProjectBy(projectId).first()

}
