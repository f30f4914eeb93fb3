// Stand-in for com.github.barteksc.pdfviewer.listener.OnPageChangeListener (com.github.barteksc:android-pdf-viewer,
// which no registry here serves).
package com.github.barteksc.pdfviewer.listener

/** Hears which page is shown, counted from 0, and how many pages there are. */
fun interface OnPageChangeListener {
    fun onPageChanged(page: Int, pageCount: Int)
}
