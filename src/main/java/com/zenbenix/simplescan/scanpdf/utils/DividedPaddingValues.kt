/*
 * Wraps another PaddingValues and divides each of its four sides by a fixed factor, so a 16.dp top
 * with divider 2f becomes 8.dp.
 */
package com.zenbenix.simplescan.scanpdf.utils

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Immutable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection

@Immutable
internal class DividedPaddingValues(
    private val first: PaddingValues,
    private val divider: Float,
) : PaddingValues {
    /**
     * The layout direction passes straight to the wrapped values, which resolve start and end to
     * left and right before the division.
     */
    override fun calculateLeftPadding(layoutDirection: LayoutDirection): Dp =
        first.calculateLeftPadding(layoutDirection) / divider

    override fun calculateTopPadding(): Dp =
        first.calculateTopPadding() / divider

    override fun calculateRightPadding(layoutDirection: LayoutDirection): Dp =
        first.calculateRightPadding(layoutDirection) / divider

    override fun calculateBottomPadding(): Dp =
        first.calculateBottomPadding() / divider
}
