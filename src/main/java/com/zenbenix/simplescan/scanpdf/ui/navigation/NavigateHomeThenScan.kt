/*
 * Opens Home while dropping the first-open graph, then pushes the document-scan graph on top of
 * it.
 */
package com.zenbenix.simplescan.scanpdf.ui.navigation

import androidx.navigation.NavHostController
import com.zenbenix.simplescan.scanpdf.ui.destinations.HomeScreenDestination
import com.zenbenix.simplescan.scanpdf.ui.scan.DocumentScanGraph
import com.ramcosta.composedestinations.navigation.navigate

internal class NavigateHomeThenScan(private val navHostController: NavHostController) : () -> Unit {
    override fun invoke() {
        // Home is pushed first so that the stack ends as Home → DocumentScan, and Back from
        // scanning lands on Home.
        navHostController.navigate(HomeScreenDestination, PopUpToFirstOpen)
        navHostController.navigate(DocumentScanGraph)
    }
}
