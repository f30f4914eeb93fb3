// Stand-in for com.shockwave.pdfium.PdfDocument and its nested Meta, Bookmark and Link
// (com.github.mhiew:pdfium-android, left out of the pom: its Android-only native code cannot load on
// this host). Here a document is held open by PdfBox-Android; see PdfiumCore.
package com.shockwave.pdfium

import android.graphics.RectF
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.rendering.PDFRenderer

/** An open PDF document, made by [PdfiumCore.newDocument] and closed by [PdfiumCore.closeDocument]. */
class PdfDocument internal constructor(internal val document: PDDocument) {
    internal val renderer = PDFRenderer(document)

    /** The document's information dictionary; no caller reads an entry, so none is kept. */
    class Meta

    /** An outline entry; no caller reads the outline, so [PdfiumCore.getTableOfContents] has none. */
    class Bookmark

    /**
     * A link area of a page: [bounds] in page points (origin at the top left of the page), leading
     * to the page [destPageIdx] inside the document or to the address [uri].
     */
    class Link(val bounds: RectF, val destPageIdx: Int?, val uri: String?)
}
