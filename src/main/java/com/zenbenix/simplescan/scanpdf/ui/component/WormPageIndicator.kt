/*
 * Draws one round dot per page in a row, filling the dot at currentPage with selectedColor and the
 * others with color, spread evenly across a computed width.
 */
package com.zenbenix.simplescan.scanpdf.ui.component

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import com.zenbenix.simplescan.scanpdf.ui.theme.DsColor

@Composable
fun WormPageIndicator(
    totalPages: Int,
    currentPage: Int,
    modifier: Modifier = Modifier,
    indicatorSize: Dp = 6.dp,
    color: Color = Color(0x4D585858),
    selectedColor: Color = DsColor.Main.Primary,
    strokeSize: Dp = 1.dp,
) {
    // Each dot occupies its own size plus a stroke-based gap
    val space = strokeSize * 4 + indicatorSize
    // Equals space times totalPages; with the defaults space is 10dp, so 3 pages give 30dp.
    val width = space + (totalPages - 1) * (space)
    // SpaceBetween pins the first and last dots to the edges, so 3 default 6dp dots leave two gaps
    // of (30 - 18) / 2 = 6dp.
    Row(
        modifier = modifier.requiredWidth(width),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        for (i in 0 until totalPages) {

            // A currentPage outside 0 until totalPages leaves every dot unselected.
            val bg = if (i == currentPage)  selectedColor else color

            Canvas(modifier = Modifier.size(indicatorSize)) {
                val plusSidePx = indicatorSize.toPx()

                // A corner radius of half the side turns the square into a circle.
                drawRoundRect(
                    color = bg,
                    size = Size(plusSidePx, plusSidePx),
                    cornerRadius = CornerRadius(plusSidePx / 2)
                )
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
fun IndicatorPreview() {
    WormPageIndicator(
        totalPages = 3,
        currentPage = 1
    )
}
