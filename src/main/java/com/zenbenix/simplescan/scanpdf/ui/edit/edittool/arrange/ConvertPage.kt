/*
 * Holds two deprecated helpers that turn a persistent list of pages into a plain list of their ids
 * or of their image sources, in page order.
 */
package com.zenbenix.simplescan.scanpdf.ui.edit.edittool.arrange

import com.elrino.core.data.model.InternalImage
import com.elrino.core.data.model.PdfPage
import com.elrino.core.data.model.PdfPageId
import kotlinx.collections.immutable.PersistentList

object ConvertPage {
    /**
     * ReplaceWith lets the IDE rewrite each call into the inline map expression, which gives the
     * same result.
     */
    @Deprecated(
        message = "",
        replaceWith = ReplaceWith(
            expression = "pages.map(PdfPage::id)",
            imports = arrayOf("com.elrino.core.data.model.PdfPage")
        )
    )
    fun pagesIdFromPages(pages: PersistentList<PdfPage>): List<PdfPageId> {
        return pages.map(PdfPage::id)
    }

    @Deprecated(
        message = "",
        replaceWith = ReplaceWith(
            expression = "pages.map(PdfPage::source)",
            imports = arrayOf("com.elrino.core.data.model.PdfPage")
        )
    )
    /**
     * Each output element keeps its page's index, so the outputs of the two helpers line up one to
     * one.
     */
    fun pages2InternalImages(pages: PersistentList<PdfPage>): List<InternalImage> {
        return pages.map(PdfPage::source)
    }
}
