/*
 * Shows a short message in a popup placed at the top end of the calling layout and lifted 56dp.
 * Popup calls onDismiss on an outside tap or a back press, and the popup stays on screen for as
 * long as this composable is composed, so the caller must stop composing it from that callback.
 */
package com.zenbenix.simplescan.scanpdf.ui.camera.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Popup
import com.zenbenix.simplescan.scanpdf.R
import com.zenbenix.simplescan.scanpdf.ui.theme.SourceSans3

/**
 * Tooltip above the captured images button telling that there is nothing to finish yet; a tap
 * outside dismisses it.
 */
@Composable
fun ImportImageResultToolTip(
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Negative so the popup rises above its anchor, and converted because IntOffset takes pixels:
    // at density 3 this is -168.
    val offsetY = with(LocalDensity.current) { (-56).dp.roundToPx() }
    Popup(
        alignment = Alignment.TopEnd,
        offset = IntOffset(0, offsetY),
        onDismissRequest = onDismiss,
    ) {
        // modifier styles the text inside the popup, not the popup itself. The 220dp cap wraps
        // long messages, and placing padding after background keeps the fill around the padded
        // text.
        Text(
            text = stringResource(R.string.text_tooltip_no_captured_images),
            modifier = modifier
                .widthIn(max = 220.dp)
                .background(Color.Black.copy(alpha = 0.7f), RoundedCornerShape(8.dp))
                .padding(horizontal = 12.dp, vertical = 8.dp),
            style = TextStyle(
                color = Color.White,
                fontSize = 14.sp,
                fontWeight = FontWeight.W400,
                fontFamily = SourceSans3,
                textAlign = TextAlign.Center,
                lineHeight = 18.sp,
            ),
        )
    }
}
