/*
 * Turns DsAppState.printDocument into a String callback that receives the path of the document to
 * print.
 */
package com.zenbenix.simplescan.scanpdf.ui.navigation

import com.zenbenix.simplescan.scanpdf.ui.DsAppState

internal class PrintDocumentRef(private val appState: DsAppState) : (String) -> Unit {
    override fun invoke(path: String) {
        appState.printDocument(path)
    }
}
