/*
 * A popUpTo block that sets inclusive, so the target destination is popped along with everything
 * above it.
 */
package com.zenbenix.simplescan.scanpdf.ui.navigation

import androidx.navigation.PopUpToBuilder

internal object PopUpToInclusive : (PopUpToBuilder) -> Unit {
    override fun invoke(builder: PopUpToBuilder) {
        builder.inclusive = true
    }
}
