/*
 * Inserts one new page row for a project from an image and an optional crop, with zero rotation,
 * no detected contour and no filter. The stored order is looked up first and awaited before the
 * insert runs.
 */
package com.elrino.core.data.repo

import com.elrino.core.data.model.InternalImage
import com.elrino.core.data.model.PdfPageId
import com.elrino.core.data.model.ProjectId
import com.elrino.core.processing.image.model.CropTransformation
import com.elrino.core.processing.image.model.RotateTransformation

internal class InsertNewPdfPage(
    private val repository: WritePdfPageRepository,
    private val projectId: ProjectId,
    private val order: Int,
    private val id: PdfPageId,
    private val internalImage: InternalImage,
    private val cropPage: CropTransformation?,
) {
    suspend operator fun invoke() {
        // The page_order stored is the value the repository returns for this project and order,
        // not the raw order argument.
        val count = repository.findInsertPageOrder(projectId, order)
        repository.pdfPageQueries.insertPage(
            id = id,
            source = internalImage,
            project_id = projectId,
            detectedContour = null,
            rotation_degrees = RotateTransformation(0f),
            page_order = count,
            crop = cropPage,
            filter = null,
        )
    }
}
