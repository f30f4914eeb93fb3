/*
 * Returns a copy of a PdfPage with only rotateDegrees replaced; other fields are carried over.
 */
package com.elrino.core.data.model

import com.elrino.core.processing.image.model.RotateTransformation

object PdfPageRotateDegreesCopier :
    (PdfPage, RotateTransformation) -> PdfPage {

    override fun invoke(pdfPage: PdfPage, rotateDegrees: RotateTransformation) =
        pdfPage.copy(rotateDegrees = rotateDegrees)
}
