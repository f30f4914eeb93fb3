/*
 * A no-argument callback that opens Home and removes the first-open graph, including its own
 * entry, so Back from Home cannot return there.
 */
package com.zenbenix.simplescan.scanpdf.ui.navigation

import androidx.navigation.NavHostController
import com.zenbenix.simplescan.scanpdf.ui.destinations.HomeScreenDestination
import com.ramcosta.composedestinations.navigation.navigate

internal class NavigateHome(private val navHostController: NavHostController) : () -> Unit {
    override fun invoke() {
        navHostController.navigate(HomeScreenDestination, PopUpToFirstOpenOptions)
    }
}
