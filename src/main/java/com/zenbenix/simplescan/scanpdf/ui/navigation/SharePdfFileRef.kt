/*
 * Exposes DsAppState.sharePdfFile as a String callback that receives the path of the PDF file.
 */
package com.zenbenix.simplescan.scanpdf.ui.navigation

import com.zenbenix.simplescan.scanpdf.ui.DsAppState

internal class SharePdfFileRef(private val appState: DsAppState) : (String) -> Unit {
    override fun invoke(filePath: String) {
        appState.sharePdfFile(filePath)
    }
}
