/*
 * Adapts DsAppState.printDocument to a (String) -> Unit callback and passes the string argument
 * straight through.
 */
package com.zenbenix.simplescan.scanpdf.ui.navigation

import com.zenbenix.simplescan.scanpdf.ui.DsAppState

private class PrintDocumentFunction(private val receiver: DsAppState) : (String) -> Unit {
    override fun invoke(p1: String) {
        receiver.printDocument(p1)
    }
}
