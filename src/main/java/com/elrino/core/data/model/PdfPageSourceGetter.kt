/*
 * Reads a PdfPage's source image, the field PdfPageSourceCopier replaces.
 */
package com.elrino.core.data.model

object PdfPageSourceGetter : (PdfPage) -> InternalImage {
    override fun invoke(pdfPage: PdfPage) = pdfPage.source
}
