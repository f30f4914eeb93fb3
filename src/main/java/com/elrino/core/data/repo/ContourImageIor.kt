/*
 * Builds a new unsaved, uncached page row for an image in a project and tries to detect the
 * image's contour to derive its crop. A failed detection does not stop the page from being built;
 * the error is carried alongside the page rather than replacing it.
 */
package com.elrino.core.data.repo

import arrow.core.Either
import arrow.core.Ior
import arrow.core.NonEmptyList
import arrow.core.raise.either
import arrow.core.rightIor
import com.elrino.core.data.model.InternalImage
import com.elrino.core.data.model.ProjectId
import com.elrino.core.data.source.local.database.Pdf_page
import com.elrino.core.processing.image.model.FilterTransformation
import com.elrino.core.processing.image.model.RotateTransformation
import com.elrino.core.scan.toCropPdfPage

internal class ContourImageIor(
    private val repository: WritePdfPageRepository,
    private val image: InternalImage,
    private val projectId: ProjectId,
    private val newOrder: Int,
    private val index: Int,
    private val filter: FilterTransformation?,
) {
    suspend operator fun invoke(): Ior<NonEmptyList<Exception>, Pdf_page> {
        // A detection failure is kept as a Left instead of ending the call, so the page below is
        // still built.
        val contourEither = either { with(repository) { findContour(image) } }
        val contours = contourEither.getOrNull()
        val transformation = contours?.toCropPdfPage()

        // Create page regardless of contour result
        // If contour detection fails, the crop transformation stays null
        val pdfPage = Pdf_page(
            id = repository.newPdfPageId(),
            source = image,
            project_id = projectId,
            detectedContour = null,
            crop = transformation,
            is_saved = false,
            is_cached = false,
            rotation_degrees = RotateTransformation(0f),
            page_order = newOrder + index,
            filter = filter,
        )

        // Left yields Both with a one-element error list and the page, while Right yields the page
        // alone; page_order is newOrder plus index, so 5 and 2 give 7.
        return when (contourEither) {
            is Either.Left -> Ior.bothNel(contourEither.value, pdfPage)
            is Either.Right -> pdfPage.rightIor()
        }
    }
}
