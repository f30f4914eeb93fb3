/*
 * Composable tile inviting the user to add more pages: a centred add-page icon above a centred
 * label, inside a dashed white border that fills the available space. A preview renders it with
 * the default colours inside the app theme.
 */
package com.zenbenix.simplescan.scanpdf.ui.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenbenix.simplescan.scanpdf.R
import com.zenbenix.simplescan.scanpdf.ui.theme.DsTheme
import com.zenbenix.simplescan.scanpdf.ui.theme.SourceSans3

@Composable
fun AddMorePage(
    modifier: Modifier = Modifier,
    iconColor: Color = Color.White,
    textColor : Color = Color.White
) {
    // The caller's modifier comes first, then fillMaxSize and the border; the border stays white
    // even when iconColor or textColor are overridden.
    Column(
        modifier = modifier
            .fillMaxSize()
            .dashedBorder(Color.White),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A null contentDescription marks the icon as decorative, so only the label below
        // describes the tile.
        Icon(
            painter = painterResource(R.drawable.ic_add_page),
            contentDescription = null,
            tint = iconColor
        )
        // Size sets both dimensions, but in this Column it acts as a 16.dp vertical gap.
        Spacer(modifier = Modifier.size(16.dp))
        // A lineHeight of 16.8.sp is 1.2 times the 14.sp font size.
        Text(
            text = stringResource(R.string.text_continue_adding_more_pages),
            style = TextStyle(
                color = textColor ,
                fontSize = 14.sp,
                fontWeight = FontWeight.W600,
                fontFamily = SourceSans3,
                textAlign = TextAlign.Center,
                lineHeight = 16.8.sp
            ),
        )
    }
}

@ThemePreviews
@Composable
private fun PreviewAddMorePage() {
    // DsTheme supplies the app theme so the preview matches in-app rendering.
    DsTheme {
        AddMorePage()
    }
}
