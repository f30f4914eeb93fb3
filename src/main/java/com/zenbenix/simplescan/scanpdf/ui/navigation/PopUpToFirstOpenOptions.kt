/*
 * Performs the same pop as PopUpToFirstOpen, but takes its inclusive flag from
 * PopUpToInclusiveFirstOpen instead.
 */
package com.zenbenix.simplescan.scanpdf.ui.navigation

import androidx.navigation.NavOptionsBuilder

internal object PopUpToFirstOpenOptions : (NavOptionsBuilder) -> Unit {
    override fun invoke(builder: NavOptionsBuilder) {
        builder.popUpTo(FirstOpenGraph.route, PopUpToInclusiveFirstOpen)
    }
}
