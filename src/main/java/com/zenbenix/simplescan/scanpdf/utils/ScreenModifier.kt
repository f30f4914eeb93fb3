/*
 * A shared screen modifier that fills all available space; its getter is composable, so it can
 * only be read during composition.
 */
package com.zenbenix.simplescan.scanpdf.utils

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

val DsDefaultScreenModifier: Modifier
    @Composable get() = Modifier.fillMaxSize()
