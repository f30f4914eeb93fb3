/*
 * Returns a page's transformation list by delegating to the final-look transform on the use case's
 * companion, adding no logic of its own.
 */
package com.elrino.core.data.repo

import com.elrino.core.data.model.PdfPage
import com.elrino.core.processing.image.GetPdfPageTransformOutputUseCase
import com.elrino.core.processing.image.model.ImageTransformation

internal class FinalLookTransformForProcessedSource(
    private val transform: GetPdfPageTransformOutputUseCase.Companion,
) {
    operator fun invoke(pdfPage: PdfPage): List<ImageTransformation> = transform.finalLookTransform(pdfPage)
}
