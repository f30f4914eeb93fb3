/*
 * Composition local for screen insets, which supplies zero insets on every side when nothing
 * provides a value.
 */
package com.zenbenix.simplescan.scanpdf.utils

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.runtime.compositionLocalOf

val LocalScreenWindowInsets = compositionLocalOf { WindowInsets(0) }
