/*
 * Stores a crop transformation for one page by handing it and the page id to the page queries.
 */
package com.elrino.core.data.repo

import com.elrino.core.data.model.PdfPageId
import com.elrino.core.processing.image.model.CropTransformation

private suspend fun WritePdfPageRepository.updateCropBlock(
    cropPdfPage: CropTransformation,
    pageId: PdfPageId,
) {
    pdfPageQueries.updateCrop(cropPdfPage, pageId)
}
