/*
 * Sets a page's filter, passing a null filter to updateFilter as is, on the caller's context.
 */
package com.elrino.core.data.repo

import arrow.core.Either
import arrow.core.raise.either
import com.elrino.core.data.model.PdfPageId
import com.elrino.core.processing.image.model.FilterTransformation

suspend fun WritePdfPageRepository.updatePdfPageFilter(
    filter: FilterTransformation?,
    pageId: PdfPageId,
): Either<Exception, Unit> = either {
    pdfPageQueries.updateFilter(filter, pageId)
}
