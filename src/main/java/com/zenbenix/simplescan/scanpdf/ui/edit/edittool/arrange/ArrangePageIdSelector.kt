/*
 * Keys a list item by its page id and ignores the index, so an item's identity follows its page
 * when pages are reordered.
 */
package com.zenbenix.simplescan.scanpdf.ui.edit.edittool.arrange

import com.elrino.core.data.model.PdfPage
import com.elrino.core.data.model.PdfPageId

private object ArrangePageIdSelector : Function2<Int, PdfPage, PdfPageId> {
    override fun invoke(index: Int, item: PdfPage): PdfPageId {
        return item.id
    }
}
