/*
 * Replaces the image source of the page at pageIndex in the current project through
 * pdfPageRepository.replacePageSource, and returns Left if no project is loaded.
 */
package com.zenbenix.simplescan.scanpdf.ui.edit

import arrow.core.Either
import arrow.core.raise.either
import arrow.core.raise.ensureNotNull
import com.elrino.core.data.model.InternalImage

suspend fun SharedEditViewModel.updateRetakenPdfPageEither(
    pageIndex: Int,
    source: InternalImage,
): Either<Exception, Unit> = either {
    val project = ensureNotNull(uiState.value.project) {
        IllegalStateException("project is null")
    }
    val page = project.pages[pageIndex]
    pdfPageRepository.replacePageSource(
        page.id,
        source,
    ).bind()
}
