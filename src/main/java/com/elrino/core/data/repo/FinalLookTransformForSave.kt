/*
 * Calls the same companion final-look transform as its processed-source counterpart and returns
 * that page's transformation list as is.
 */
package com.elrino.core.data.repo

import com.elrino.core.data.model.PdfPage
import com.elrino.core.processing.image.GetPdfPageTransformOutputUseCase
import com.elrino.core.processing.image.model.ImageTransformation

internal class FinalLookTransformForSave(
    private val transform: GetPdfPageTransformOutputUseCase.Companion,
) {
    operator fun invoke(pdfPage: PdfPage): List<ImageTransformation> = transform.finalLookTransform(pdfPage)
}
