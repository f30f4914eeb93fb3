/*
 * Holds a composable lambda that draws FilesScreen with a default AllFilesUiState and three empty
 * callbacks.
 */
package com.zenbenix.simplescan.scanpdf.ui.files

import androidx.compose.runtime.Composable

internal object ComposableSingletonsAllFilesScreenKt {
    internal val lambda_1: @Composable () -> Unit = {
        FilesScreen(
            AllFilesUiState(),
            {},
            {},
            {}
        )
    }
}
