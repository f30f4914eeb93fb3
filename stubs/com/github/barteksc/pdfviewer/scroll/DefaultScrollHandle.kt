// Stand-in for com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle (com.github.barteksc:android-pdf-viewer,
// which no registry here serves).
package com.github.barteksc.pdfviewer.scroll

import android.content.Context
import androidx.appcompat.widget.AppCompatTextView

/** Scroll handle that shows the current page number, counted from 1. */
class DefaultScrollHandle(context: Context) : AppCompatTextView(context), ScrollHandle {
    override fun setPageNum(pageNum: Int) {
        text = pageNum.toString()
    }
}
