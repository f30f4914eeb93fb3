/*
 * Adapts the app state into a (String) -> Unit callback that forwards a PDF path for sharing.
 */
package com.zenbenix.simplescan.scanpdf.ui.navigation

import com.zenbenix.simplescan.scanpdf.ui.DsAppState

internal class SharePdfFileHandler(private val appState: DsAppState) : (String) -> Unit {
    override fun invoke(path: String) {
        appState.sharePdfFile(path)
    }
}
