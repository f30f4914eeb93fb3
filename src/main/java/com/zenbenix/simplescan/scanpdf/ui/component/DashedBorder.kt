/*
 * Draws a dashed rounded-rectangle outline behind a composable through a Modifier extension, so
 * the composable's own content paints over it.
 */
package com.zenbenix.simplescan.scanpdf.ui.component

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.PaintingStyle
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.zenbenix.simplescan.scanpdf.ui.theme.DsColor

fun Modifier.dashedBorder(
    borderColor: Color = DsColor.Slate.S800,
    width: Dp = 1.dp,
    radius: Dp = 8.dp,
    on: Dp = 8.dp,
    off: Dp = 8.dp,
): Modifier {

    // Dp values are converted to pixels here, where density is known, and the Paint is rebuilt on
    // each draw pass.
    return this.drawBehind {
        drawIntoCanvas {
            val paint = Paint().apply {
                strokeWidth = width.toPx()
                color = borderColor
                style = PaintingStyle.Stroke

                // Dashes start at phase 0. With the defaults at density 2, that gives 16px drawn,
                // then a 16px gap.
                pathEffect = PathEffect.dashPathEffect(
                    intervals = floatArrayOf(on.toPx(), off.toPx()),
                    phase = 0f
                )
            }
            // The rectangle is inset by the full stroke width on each side. For example, width 1dp
            // at density 2 on a 100×50px box gives corners (2,2) and (98,48).
            it.drawRoundRect(
                width.toPx(),
                width.toPx(),
                size.width - (width.toPx()),
                size.height - (width.toPx()),
                radius.toPx(),
                radius.toPx(),
                paint
            )
        }
    }
}
