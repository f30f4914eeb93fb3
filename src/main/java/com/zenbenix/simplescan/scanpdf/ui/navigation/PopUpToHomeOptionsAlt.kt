/*
 * Behaves the same as PopUpToHomeOptions: it pops down to Home without removing it, and
 * NavigateOcrDetail uses it.
 */
package com.zenbenix.simplescan.scanpdf.ui.navigation

import androidx.navigation.NavOptionsBuilder
import com.zenbenix.simplescan.scanpdf.ui.destinations.HomeScreenDestination
import com.ramcosta.composedestinations.navigation.popUpTo

internal object PopUpToHomeOptionsAlt : (NavOptionsBuilder) -> Unit {
    override fun invoke(builder: NavOptionsBuilder) {
        builder.popUpTo(HomeScreenDestination)
    }
}
