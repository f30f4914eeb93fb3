/*
 * Builds navigation options that pop up to the home route, using the inclusive config so the old
 * home entry is removed as well.
 */
package com.zenbenix.simplescan.scanpdf.ui.navigation

import androidx.navigation.NavOptionsBuilder

import com.zenbenix.simplescan.scanpdf.ui.destinations.HomeScreenDestination

internal object NavigateToHomeOptions : (NavOptionsBuilder) -> Unit {
    override fun invoke(p1: NavOptionsBuilder) {
        p1.popUpTo(HomeScreenDestination.route, PopUpToInclusiveConfig)
    }
}
