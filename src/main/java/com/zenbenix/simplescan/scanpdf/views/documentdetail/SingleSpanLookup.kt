/*
 * Span lookup that gives every grid position a width of one span.
 */
package com.zenbenix.simplescan.scanpdf.views.documentdetail

import androidx.recyclerview.widget.GridLayoutManager

internal class SingleSpanLookup : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(p1: Int): Int {
        return 1
    }
}
