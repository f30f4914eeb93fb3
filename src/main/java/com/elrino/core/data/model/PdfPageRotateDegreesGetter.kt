/*
 * Reads a PdfPage's rotateDegrees, the field PdfPageRotateDegreesCopier writes back.
 */
package com.elrino.core.data.model

import com.elrino.core.processing.image.model.RotateTransformation

object PdfPageRotateDegreesGetter :
    (PdfPage) -> RotateTransformation {

    override fun invoke(pdfPage: PdfPage) = pdfPage.rotateDegrees
}
