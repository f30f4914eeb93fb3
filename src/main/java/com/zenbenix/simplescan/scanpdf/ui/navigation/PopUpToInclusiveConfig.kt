/*
 * Marks popUpTo as inclusive, so the target route itself is popped too.
 */
package com.zenbenix.simplescan.scanpdf.ui.navigation

import androidx.navigation.PopUpToBuilder

internal object PopUpToInclusiveConfig : (PopUpToBuilder) -> Unit {
    override fun invoke(p1: PopUpToBuilder) {
        p1.inclusive = true
    }
}
