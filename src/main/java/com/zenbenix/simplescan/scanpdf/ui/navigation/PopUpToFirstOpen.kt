/*
 * A NavOptions block that pops up to the first-open graph route and removes that graph as well.
 */
package com.zenbenix.simplescan.scanpdf.ui.navigation

import androidx.navigation.NavOptionsBuilder

internal object PopUpToFirstOpen : (NavOptionsBuilder) -> Unit {
    override fun invoke(builder: NavOptionsBuilder) {
        // PopUpToInclusive makes the graph entry itself part of what is removed.
        builder.popUpTo(FirstOpenGraph.route, PopUpToInclusive)
    }
}
