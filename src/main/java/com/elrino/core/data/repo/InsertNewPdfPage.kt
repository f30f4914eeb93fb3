package com.elrino.core.data.repo

import com.elrino.core.processing.image.model.CropTransformation
import com.elrino.core.processing.image.model.RotateTransformation

internal class InsertNewPdfPage(
    private val repository: WritePdfPageRepository,
    private val projectId: String,
    private val order: Int,
    private val id: String,
    private val internalImage: String,
    private val cropPage: CropTransformation,
) {
    suspend operator fun invoke() {
        // The stored order comes from findInsertPageOrder, not from order directly.
        val count = repository.findInsertPageOrder(projectId, order)
        // The page starts unrotated, unfiltered and without a contour; only the crop is given.
        repository.pdfPageQueries.insertPage(
            id = id,
            source = internalImage,
            projectId = projectId,
            contour = null,
            rotationTransformation = RotateTransformation(0f),
            pageOrder = count,
            cropTransformation = cropPage,
            filter = null,
        )
    }
}
