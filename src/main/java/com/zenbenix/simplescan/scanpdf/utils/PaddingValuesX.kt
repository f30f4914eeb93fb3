/*
 * Adds PaddingValues operators for summing two paddings and dividing one by a float, each
 * returning a wrapper that holds both operands, plus a composable that turns window insets into
 * padding after removing what ancestor layouts already consumed.
 */
package com.zenbenix.simplescan.scanpdf.utils

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.exclude
import androidx.compose.foundation.layout.onConsumedWindowInsetsChanged
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp

operator fun PaddingValues.plus(other: PaddingValues): PaddingValues {
    return AddedPaddingValues(this, other)
}

operator fun PaddingValues.div(other: Float): PaddingValues {
    return DividedPaddingValues(this, other)
}

@Composable
fun rememberInsetsPaddingValues(insets: WindowInsets): PaddingValues {
    val density = LocalDensity.current
    // Starts at zero on every side, so the caller's first composition gets no padding until the
    // consumed-insets callback runs and writes the real value.
    val paddingValues = remember {
        mutableStateOf(PaddingValues(0.dp, 0.dp))
    }
    // Pads by the given insets minus whatever has already been consumed by ancestors
    Spacer(Modifier.onConsumedWindowInsetsChanged { consumedWindowInsets ->
        val remaining = insets.exclude(consumedWindowInsets)
        // Writing state from this callback recomposes whoever read the value below with the new
        // padding.
        paddingValues.value = remaining.asPaddingValues(density)
    })
    // Reading the state here subscribes the calling composable to later updates.
    return paddingValues.value
}
