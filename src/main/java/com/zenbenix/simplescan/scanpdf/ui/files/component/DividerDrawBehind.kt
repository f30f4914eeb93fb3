/*
 * A reusable DrawScope callback that paints a one-dp line across the full width of the drawn
 * area's top edge.
 */
package com.zenbenix.simplescan.scanpdf.ui.files.component

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp

import com.zenbenix.simplescan.scanpdf.ui.theme.DsColor

// Draw divider 1dp slate-100 ở topEdge.
private object DividerDrawBehind : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        // Density turns 1 dp into pixels, so the stroke keeps its physical thickness on every
        // screen, e.g. 3 px at density 3.
        val stroke = drawScope.run { Dp(1f).toPx() }
        // Both ends sit at y = 0, so the line runs along the top edge.
        drawScope.drawLine(
            color = DsColor.Slate.S100,
            start = Offset(0f, 0f),
            end = Offset(drawScope.size.width, 0f),
            strokeWidth = stroke,
        )
    }
}
