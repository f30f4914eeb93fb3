package com.zenbenix.simplescan.scanpdf.ui.edit.edittool.arrange

import com.elrino.core.data.model.PdfPage

/** Maps a grid index to the key of the page at that index. */
class ArrangeItemKey(private val key: (Int, PdfPage) -> Any, private val items: List<PdfPage>) : (Int) -> Any {
    /**
     * Throws for an index outside items; the key lambda also receives the page.
     */
    override fun invoke(index: Int): Any = this.key(index, items[index])
}
