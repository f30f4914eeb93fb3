package com.zenbenix.simplescan.scanpdf.ui.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/**
 * Scale-independent sp: this many sp at the default font scale, whatever the user's font size
 * setting, for text that must fit a fixed-size box.
 */
val Int.nSp: TextUnit
    @Composable
    @ReadOnlyComposable
    get() = (this / LocalDensity.current.fontScale).sp
