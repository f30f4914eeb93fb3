package com.zenbenix.simplescan.scanpdf.ui.edit

import com.elrino.core.data.model.PdfPage
import timber.log.Timber

class LogRecomposedPage(private val page: PdfPage) {
    /**
     * Only writes a debug log line with the page id and source.
     */
    suspend operator fun invoke() { Timber.d("reComposed pageId:${page.id}, ${page.source}") }
}
