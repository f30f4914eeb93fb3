/*
 * Creates a page: allocates an id, derives a crop from the image's detected contour, inserts the
 * page on limitParallelism and returns the id.
 */
package com.elrino.core.data.repo

import arrow.core.Either
import arrow.core.raise.either
import com.elrino.core.data.model.InternalImage
import com.elrino.core.data.model.PdfPageId
import com.elrino.core.data.model.ProjectId
import com.elrino.core.scan.toCropPdfPage
import kotlinx.coroutines.withContext

suspend fun WritePdfPageRepository.newPdfPage(
    projectId: ProjectId,
    order: Int,
    internalImage: InternalImage,
): Either<Exception, PdfPageId> = either {
    val id = newPdfPageId()
    val contour = findContour(internalImage)
    // Null when no contour is found; the page is then stored with no crop.
    val transformation = contour?.toCropPdfPage()
    withContext(limitParallelism) { InsertNewPdfPage(this@newPdfPage, projectId, order, id, internalImage, transformation)() }
    id
}
