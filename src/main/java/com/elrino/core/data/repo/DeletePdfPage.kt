/*
 * Deletes a page by id; unlike newPdfPage, runs on the caller's context, not limitParallelism.
 */
package com.elrino.core.data.repo

import arrow.core.Either
import arrow.core.raise.either
import com.elrino.core.data.model.PdfPageId
import java.io.IOException

suspend fun WritePdfPageRepository.deletePdfPage(id: PdfPageId): Either<IOException, Unit> = either {
    pdfPageQueries.delete(id)
}
