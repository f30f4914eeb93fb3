/*
 * Navigates to the home destination with options that pop the back stack up to and including the
 * existing home entry, so home is not stacked twice.
 */
package com.zenbenix.simplescan.scanpdf.ui.navigation

import androidx.navigation.NavHostController

import com.zenbenix.simplescan.scanpdf.ui.destinations.HomeScreenDestination
import com.ramcosta.composedestinations.navigation.navigate

internal class NavigateToHomeAction(
    private val navHostController: NavHostController
) : () -> Unit {
    override fun invoke() {
        navHostController.navigate(HomeScreenDestination, NavigateToHomeOptions)
    }
}
