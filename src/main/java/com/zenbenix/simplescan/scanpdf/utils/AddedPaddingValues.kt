/*
 * Combines two PaddingValues by adding them side by side. Both are queried again on every call, so
 * a change in either one shows up in the sum.
 */
package com.zenbenix.simplescan.scanpdf.utils

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Immutable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection

/**
 * The side-by-side sum of two paddings.
 */
@Immutable
internal class AddedPaddingValues(
    private val first: PaddingValues,
    private val second: PaddingValues,
) : PaddingValues {
    /**
     * The layout direction is passed to both values, so start and end paddings resolve to the same
     * physical side before they are added. For example, in LTR, start 8.dp plus left 4.dp gives
     * left 12.dp.
     */
    override fun calculateLeftPadding(layoutDirection: LayoutDirection): Dp =
        first.calculateLeftPadding(layoutDirection) + second.calculateLeftPadding(layoutDirection)

    override fun calculateTopPadding(): Dp =
        first.calculateTopPadding() + second.calculateTopPadding()

    override fun calculateRightPadding(layoutDirection: LayoutDirection): Dp =
        first.calculateRightPadding(layoutDirection) + second.calculateRightPadding(layoutDirection)

    override fun calculateBottomPadding(): Dp =
        first.calculateBottomPadding() + second.calculateBottomPadding()
}
