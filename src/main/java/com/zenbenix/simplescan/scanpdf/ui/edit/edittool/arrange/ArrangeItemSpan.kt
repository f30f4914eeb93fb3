/*
 * Adapts a span function that takes a page into the (scope, index) form a lazy grid expects by
 * looking up the page in items by index.
 */
package com.zenbenix.simplescan.scanpdf.ui.edit.edittool.arrange

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

import com.elrino.core.data.model.PdfPage

/** Resolves the grid span of the page at an index. */
class ArrangeItemSpan(private val span: (LazyGridItemSpanScope, Int, PdfPage) -> GridItemSpan, private val items: List<PdfPage>) : (LazyGridItemSpanScope, Int) -> GridItemSpan {
    /**
     * Throws if index is outside items.
     */
    override fun invoke(scope: LazyGridItemSpanScope, index: Int): GridItemSpan = span(scope, index, items[index])
}
