// Stand-in for com.github.barteksc.pdfviewer.scroll.ScrollHandle (com.github.barteksc:android-pdf-viewer,
// which no registry here serves).
package com.github.barteksc.pdfviewer.scroll

/** A handle that shows the current page while the document scrolls. */
interface ScrollHandle {
    fun setPageNum(pageNum: Int)
}
