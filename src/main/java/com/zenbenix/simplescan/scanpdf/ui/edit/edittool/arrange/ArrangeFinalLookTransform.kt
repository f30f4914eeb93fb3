/*
 * Wraps the use case companion's finalLookTransform as a plain page-to-transformations function,
 * so it can be passed where a (PdfPage) -> List<ImageTransformation> is expected.
 */
package com.zenbenix.simplescan.scanpdf.ui.edit.edittool.arrange

import com.elrino.core.data.model.PdfPage
import com.elrino.core.processing.image.GetPdfPageTransformOutputUseCase
import com.elrino.core.processing.image.model.ImageTransformation

internal class ArrangeFinalLookTransform(
    private val receiver: GetPdfPageTransformOutputUseCase.Companion,
) : Function1<PdfPage, List<ImageTransformation>> {
    override fun invoke(page: PdfPage): List<ImageTransformation> {
        return this.receiver.finalLookTransform(page)
    }
}
