// Stand-in for com.github.barteksc.pdfviewer.listener.OnErrorListener (com.github.barteksc:android-pdf-viewer,
// which no registry here serves).
package com.github.barteksc.pdfviewer.listener

/** Hears why a document could not be loaded. */
fun interface OnErrorListener {
    fun onError(t: Throwable?)
}
