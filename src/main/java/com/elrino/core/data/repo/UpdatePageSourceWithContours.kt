/*
 * Replaces a page's source image and recomputes its crop from the contour found in the new image.
 * If detection raises, the block stops and nothing is written; a null contour stores a null crop.
 */
package com.elrino.core.data.repo

import arrow.core.Either
import arrow.core.raise.either
import com.elrino.core.data.model.InternalImage
import com.elrino.core.data.model.PdfPageId
import com.elrino.core.scan.toCropPdfPage

class UpdatePageSourceWithContours(
    private val repository: WritePdfPageRepository,
    private val source: InternalImage,
    private val pageId: PdfPageId,
) {
    suspend operator fun invoke(): Either<Exception, Unit> = either {
        val contours = with(repository) { findContour(source) }
        val transformation = contours?.toCropPdfPage()
        repository.pdfPageQueries.updateSource(source, transformation, pageId)
    }
}
