/*
 * Saves new crop points for one page: the offsets become Corners, and then
 * pdfPageRepository.updateCrop stores the corner points; either failure returns Left.
 */
package com.zenbenix.simplescan.scanpdf.ui.edit

import arrow.core.Either
import arrow.core.raise.either
import com.elrino.core.data.model.Offset
import com.elrino.core.data.model.PdfPageId

suspend fun SharedEditViewModel.updateCropPointsEither(
    pageId: PdfPageId,
    newCropPoints: List<Offset>,
): Either<Exception, Unit> = either {
    val corners = newCropPoints.eitherCorners().bind()
    pdfPageRepository.updateCrop(pageId, corners.points).bind()
}
