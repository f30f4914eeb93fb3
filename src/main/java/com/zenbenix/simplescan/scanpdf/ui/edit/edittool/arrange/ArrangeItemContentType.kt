package com.zenbenix.simplescan.scanpdf.ui.edit.edittool.arrange

import com.elrino.core.data.model.PdfPage

/** Content type of the page at an index; pages have no content type, so this is always null. */
class ArrangeItemContentType(private val items: List<PdfPage>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // Still throws for an index outside items, matching the key lookup.
        items[index]
        return null
    }
}
