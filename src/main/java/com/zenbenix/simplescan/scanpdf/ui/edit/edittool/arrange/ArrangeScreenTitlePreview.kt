/*
 * Previews the arrange title as white, 14sp, semibold SourceSans3 text, centred and kept to one
 * line.
 */
package com.zenbenix.simplescan.scanpdf.ui.edit.edittool.arrange

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.sp
import com.zenbenix.simplescan.scanpdf.R
import com.zenbenix.simplescan.scanpdf.ui.theme.SourceSans3

@Preview(showBackground = true)
@Composable
internal fun ArrangeScreenTitlePreview() {
    // The 16.8sp line height is 1.2 times the 14sp font size, and a single line with Ellipsis cuts
    // long translations short instead of wrapping them.
    Text(
        text = stringResource(R.string.text_arrange),
        style = TextStyle(
            color = Color.White,
            fontSize = 14.sp,
            fontWeight = FontWeight.W600,
            fontFamily = SourceSans3,
            textAlign = TextAlign.Center,
            lineHeight = 16.8.sp
        ),
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
    )
}
