// Stand-in for com.shockwave.pdfium.PdfDocument and its nested Meta, Bookmark and Link
// (com.github.mhiew:pdfium-android, left out of the pom: its Android-only native code cannot load on
// this host). Here a document is held open by the platform PdfRenderer; see PdfiumCore.
package com.shockwave.pdfium

import android.graphics.RectF
import android.graphics.pdf.PdfRenderer

/** An open PDF document, made by [PdfiumCore.newDocument] and closed by [PdfiumCore.closeDocument]. */
class PdfDocument internal constructor(internal val renderer: PdfRenderer) {

    /** The document's information dictionary; PdfRenderer reads none, so a document has no entries. */
    class Meta

    /** An outline entry; PdfRenderer reads no outline, so [PdfiumCore.getTableOfContents] has none. */
    class Bookmark

    /**
     * A link area of a page: [bounds] in page points (origin at the top left, as PdfRenderer gives
     * them), leading to the page [destPageIdx] inside the document or to the address [uri].
     */
    class Link(val bounds: RectF, val destPageIdx: Int?, val uri: String?)
}
