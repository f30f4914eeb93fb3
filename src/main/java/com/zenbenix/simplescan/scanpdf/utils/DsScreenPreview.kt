/*
 * Annotation that shows a composable in an IDE preview drawn with a background.
 */
package com.zenbenix.simplescan.scanpdf.utils

import androidx.compose.ui.tooling.preview.Preview

@Preview(
    showBackground = true,
)
annotation class DsScreenPreview
