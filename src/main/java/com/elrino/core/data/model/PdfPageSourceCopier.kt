/*
 * Returns a copy of a PdfPage with its source image replaced.
 */
package com.elrino.core.data.model

object PdfPageSourceCopier : (PdfPage, InternalImage) -> PdfPage {
    override fun invoke(pdfPage: PdfPage, value: InternalImage) = pdfPage.copy(
        source = value
    )
}
