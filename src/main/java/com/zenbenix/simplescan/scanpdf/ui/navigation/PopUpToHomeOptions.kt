/*
 * A NavOptions block that clears the entries above Home; no inclusive flag is set, so Home itself
 * stays on the back stack.
 */
package com.zenbenix.simplescan.scanpdf.ui.navigation

import androidx.navigation.NavOptionsBuilder
import com.zenbenix.simplescan.scanpdf.ui.destinations.HomeScreenDestination
import com.ramcosta.composedestinations.navigation.popUpTo

internal object PopUpToHomeOptions : (NavOptionsBuilder) -> Unit {
    override fun invoke(builder: NavOptionsBuilder) {
        builder.popUpTo(HomeScreenDestination)
    }
}
