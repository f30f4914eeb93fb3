/*
 * A NavOptions block that pops up to the splash route and removes it as well, so Back cannot reach
 * splash afterwards.
 */
package com.zenbenix.simplescan.scanpdf.ui.navigation

import androidx.navigation.NavOptionsBuilder
import com.zenbenix.simplescan.scanpdf.ui.destinations.SplashScreenDestination

internal object PopUpToSplash : (NavOptionsBuilder) -> Unit {
    override fun invoke(builder: NavOptionsBuilder) {
        builder.popUpTo(SplashScreenDestination.route, PopUpToInclusiveTwo)
    }
}
