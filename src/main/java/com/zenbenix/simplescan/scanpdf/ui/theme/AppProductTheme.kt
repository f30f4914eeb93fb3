package com.zenbenix.simplescan.scanpdf.ui.theme

import androidx.compose.runtime.Composable

/**
 * The product's theme for screens and previews: the design system theme with its defaults.
 */
@Composable
fun AppProductTheme(content: @Composable () -> Unit) {
    DsTheme(content = content)
}
