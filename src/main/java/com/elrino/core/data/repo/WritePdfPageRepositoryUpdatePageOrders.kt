/*
 * Rewrites page order inside one transaction, numbering the given pages consecutively from a start
 * value found for the first page's project.
 */
package com.elrino.core.data.repo

import arrow.core.Either
import arrow.core.NonEmptyList

import com.elrino.core.data.model.PdfPageId

internal suspend fun WritePdfPageRepository.updatePageOrdersEither(
    newOrderPage: NonEmptyList<PdfPageId>,
): Either<Exception, Unit> = Either.catchOrThrow<Exception, Unit> {
    database.transaction {
        // executeAsOne throws if the head id has no row, and catchOrThrow turns that Exception
        // into a Left.
        val projectId = pdfPageQueries
            .selectById(newOrderPage.head)
            .executeAsOne()
            .project_id
        val insertOrder = findInsertPageOrder(projectId)

        // Example: a start value of 5 with ids [a, b, c] gives orders 5, 6 and 7.
        newOrderPage.forEachIndexed { index, pdfPageId ->
            pdfPageQueries.updateOrder(
                index + insertOrder,
                pdfPageId,
            )
        }
    }
}
