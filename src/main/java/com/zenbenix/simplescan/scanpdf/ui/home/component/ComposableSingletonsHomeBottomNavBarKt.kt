/*
 * Holds a single composable lambda that draws nothing when it runs.
 */
package com.zenbenix.simplescan.scanpdf.ui.home.component

import androidx.compose.runtime.Composable

internal object ComposableSingletonsHomeBottomNavBarKt {

    val lambda1: @Composable () -> Unit = {
    }
}
