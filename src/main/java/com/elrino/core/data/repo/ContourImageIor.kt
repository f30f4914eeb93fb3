package com.elrino.core.data.repo

import arrow.core.Either
import arrow.core.Ior
import arrow.core.NonEmptyList
import arrow.core.raise.either
import arrow.core.rightIor
import com.elrino.core.data.source.local.database.Pdf_page
import com.elrino.core.processing.image.model.FilterTransformation
import com.elrino.core.processing.image.model.RotateTransformation
import com.elrino.core.scan.toCropPdfPage

internal class ContourImageIor(
    private val repository: WritePdfPageRepository,
    private val image: String,
    private val projectId: String,
    private val newOrder: Int,
    private val index: Int,
    private val filter: FilterTransformation,
) {
    /**
     * Page order is newOrder + index; for example, newOrder 5 with index 2 gives order 7.
     */
    suspend operator fun invoke(): Ior<NonEmptyList<Exception>, Pdf_page> {
        // Errors are captured instead of raised, so failed contour detection never stops page
        // creation.
        val contourEither = either { repository.findContour(this, image) }
        val contours = contourEither.getOrNull()
        val transformation = contours?.toCropPdfPage()

        // Create page regardless of contour result
        // If contour detection fails, the crop transformation stays null
        val pdfPage = Pdf_page(
            id = repository.newPdfPageId(),
            source = image,
            projectId = projectId,
            contour = null,
            cropTransformation = transformation,
            markForDelete = false,
            markForTransform = false,
            rotationTransformation = RotateTransformation(0f),
            pageOrder = newOrder + index,
            filter = filter,
            retouch = null,
        )

        // A failed detection yields Both: the error plus the page without a crop.
        return when (contourEither) {
            is Either.Left -> Ior.bothNel(contourEither.value, pdfPage)
            is Either.Right -> pdfPage.rightIor()
        }
    }
}
