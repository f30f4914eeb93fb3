/*
 * Marks a popUpTo as inclusive; PopUpToFirstOpenOptions uses it when popping the first-open graph.
 */
package com.zenbenix.simplescan.scanpdf.ui.navigation

import androidx.navigation.PopUpToBuilder

internal object PopUpToInclusiveFirstOpen : (PopUpToBuilder) -> Unit {
    override fun invoke(builder: PopUpToBuilder) {
        builder.inclusive = true
    }
}
