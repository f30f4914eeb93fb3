/*
 * Swaps a page's source image and stores a crop recomputed from the new image's contour.
 */
package com.elrino.core.data.repo

import arrow.core.Either
import arrow.core.raise.either
import com.elrino.core.data.model.InternalImage
import com.elrino.core.data.model.PdfPageId
import com.elrino.core.scan.toCropPdfPage

suspend fun WritePdfPageRepository.replacePdfPageSource(
    source: InternalImage, pageId: PdfPageId
): Either<Exception, Unit> = either {
    val contour = findContour(source)
    // Null when no contour is found, and passed on as is.
    val transformation = contour?.toCropPdfPage()
    pdfPageQueries.replaceSource(source, transformation, pageId)
}
