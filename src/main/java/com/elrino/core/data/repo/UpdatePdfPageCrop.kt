/*
 * Stores a user-edited crop: rounds the corners, orders them with sortContoursUseCase, builds a
 * CropTransformation and writes it on limitParallelism.
 */
package com.elrino.core.data.repo

import arrow.core.Either
import arrow.core.raise.either
import arrow.core.NonEmptyList
import com.elrino.core.data.model.Offset
import com.elrino.core.data.model.PdfPageId
import com.elrino.core.processing.image.model.CropTransformation
import kotlinx.coroutines.withContext

suspend fun WritePdfPageRepository.updateCrop(newCorners: NonEmptyList<Offset>, pageId: PdfPageId): Either<Exception, Unit> {
    return either {
        val rounded = newCorners.rounded()
        // Sorting has to come before construction because fromClockwiseOrderedList takes its
        // corners in clockwise order.
        val sortedCorners = sortContoursUseCase(rounded.points)
        val transformation = CropTransformation.fromClockwiseOrderedList(sortedCorners.points)
        withContext(limitParallelism) { pdfPageQueries.updateCrop(transformation, pageId) }
    }
}
