/*
 * Unwinds the back stack to the Home route without removing Home; popBackStack's Boolean result
 * reports whether Home was found.
 */
package com.zenbenix.simplescan.scanpdf.ui.navigation

import androidx.navigation.NavHostController
import com.zenbenix.simplescan.scanpdf.ui.destinations.HomeScreenDestination

internal class PopBackToHomeThird(private val navHostController: NavHostController) : () -> Unit {
    override fun invoke() {
        navHostController.popBackStack(HomeScreenDestination.route, false)
    }
}
