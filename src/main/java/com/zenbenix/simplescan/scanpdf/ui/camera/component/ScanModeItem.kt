/*
 * Draws one selectable label in a camera scan-mode picker. A selected label gets primary-coloured
 * text with a short rounded underline, and an unselected one gets slate text. A premium label also
 * shows a small crown at its top-right. The caller owns the selection: the item only reports taps
 * through onSelect and redraws from isSelected. A preview keeps one remembered boolean and drives
 * two items from it, so exactly one of them is selected.
 */
package com.zenbenix.simplescan.scanpdf.ui.camera.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zenbenix.simplescan.scanpdf.R
import com.zenbenix.simplescan.scanpdf.ui.theme.DsColor
import com.zenbenix.simplescan.scanpdf.ui.theme.DsTheme
import com.zenbenix.simplescan.scanpdf.ui.theme.SourceSans3

private val sharedTextStyle = TextStyle(
    color = DsColor.Main.Primary,
    fontSize = 14.sp,
    fontWeight = FontWeight.W600,
    fontFamily = SourceSans3,
    textAlign = TextAlign.Center,
    lineHeight = 14.sp
)

@Composable
fun ScanModeItem(
    text: String,
    isSelected: Boolean,
    isPremium: Boolean = false,
    onSelect: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Both states share one style, and the unselected copy changes only the colour, so switching
    // modes never shifts the text's size or layout.
    val textStyle = if (isSelected) sharedTextStyle else sharedTextStyle.copy(color = DsColor.Slate.S100)

    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // This inner Box wraps the text tightly, so the crown's TopEnd lines up with the label's
        // own corner rather than with the outer Box, which the caller's modifier may size larger.
        Box(Modifier.align(Alignment.Center)) {
            // drawBehind comes before padding, so it draws over the full padded bounds and the
            // underline sits at the bottom of the 12dp padding, not under the glyphs. The padding
            // also enlarges the tap area that selectable covers.
            Text(
                text = text,
                modifier = Modifier
                    .drawBehind {
                        if (!isSelected) return@drawBehind

                        // Short rounded underline centered under the selected mode
                        val p1 = Offset(this.size.width / 2, this.size.height)
                        val lWidth = 32.dp.toPx()
                        val strokeWidth = 2.dp.toPx()
                        drawLine(
                            DsColor.Main.Primary,
                            start = p1 - Offset(lWidth / 2, strokeWidth / 2),
                            end = p1 - Offset(-lWidth / 2, strokeWidth / 2),
                            strokeWidth = strokeWidth,
                            cap = StrokeCap.Round
                        )
                    }
                    .selectable(
                        selected = isSelected,
                        onClick = onSelect
                    )
                    .padding(12.dp)
                ,
                style = textStyle,
            )

            if (isPremium) {
                // A null description leaves the crown out of accessibility, and an Unspecified
                // tint keeps the drawable's own colours.
                Icon(
                    painter = painterResource(R.drawable.ic_crown_small),
                    contentDescription = null,
                    modifier = Modifier
                        .size(12.dp)
                        .align(Alignment.TopEnd),
                    tint = Color.Unspecified
                )
            }
        }
    }


}

@Preview
@Composable
private fun PreviewScanModeItem() {
    DsTheme {
        Column(Modifier.background(Color.Black)) {
            // True means the PDF item is selected and false means Auto is, so a single flag keeps
            // the two items mutually exclusive.
            var isXlModeSelected by remember {
                mutableStateOf(true)
            }
            ScanModeItem(
                modifier = Modifier,
                text = "Auto",
                isSelected = !isXlModeSelected,
                onSelect = { isXlModeSelected = false }
            )
            ScanModeItem(
                modifier = Modifier,
                text = "PDF",
                isSelected = isXlModeSelected,
                isPremium = true,
                onSelect = { isXlModeSelected = true }
            )
        }
    }
}
