/*
 * Holds one composable lambda that draws TopAppBar with the shared file top bar items and an empty
 * Modifier.
 */
package com.zenbenix.simplescan.scanpdf.ui.home.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.zenbenix.simplescan.scanpdf.ui.files.fileTopAppBarItems

internal object ComposableSingletonsTopAppBarKt {

    val lambda1: @Composable () -> Unit = {
        TopAppBar(
            topAppBarItems = fileTopAppBarItems,
            modifier = Modifier
        )
    }
}
