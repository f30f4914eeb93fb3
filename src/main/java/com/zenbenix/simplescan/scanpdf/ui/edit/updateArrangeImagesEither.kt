/*
 * Reorders a project's pages by checking a proposed order against the project in uiState, then
 * passing it to pdfPageRepository.updatePageOrders. Each check raises into the Either, so the
 * first failed check returns Left and the repository is not called.
 */
package com.zenbenix.simplescan.scanpdf.ui.edit

import arrow.core.Either
import arrow.core.raise.either
import arrow.core.raise.ensure
import arrow.core.raise.ensureNotNull
import arrow.core.toNonEmptyListOrNull
import com.elrino.core.data.model.PdfPageId
import kotlinx.collections.immutable.PersistentList

suspend fun SharedEditViewModel.updateArrangeImagesEither(
    newOrderPage: PersistentList<PdfPageId>,
): Either<Exception, Unit> = either {
    val project = ensureNotNull(uiState.value.project) {
        IllegalStateException("project is null")
    }

    ensure(newOrderPage.size == project.pages.size) {
        IllegalArgumentException("newOrderPage.size should exactly project.pages.size. Should be ${project.pages.size} but was ${newOrderPage.size}")
    }

    val projectPageIds = project.pages.map { it.id }
    // Checking containsAll both ways, after the size check, accepts [b,a] for pages [a,b] but
    // rejects [a,a].
    ensure(
        newOrderPage.containsAll(projectPageIds) &&
                projectPageIds.containsAll(newOrderPage)
    ) {
        IllegalArgumentException("newOrderPage contains exactly the same elements as project.pages")
    }

    // This can only fail when the project has no pages, because the sizes already matched.
    val newOrderPageNonEmpty = ensureNotNull(newOrderPage.toNonEmptyListOrNull()) {
        IllegalArgumentException("newOrderPage is empty")
    }

    pdfPageRepository.updatePageOrders(newOrderPageNonEmpty).bind()
}
