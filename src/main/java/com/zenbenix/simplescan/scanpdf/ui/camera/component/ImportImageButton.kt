/*
 * Draws a tappable column with a white icon above a centred white caption, and hands each tap to
 * the caller's callback, so the hosting screen decides what importing does.
 */
package com.zenbenix.simplescan.scanpdf.ui.camera.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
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
import com.zenbenix.simplescan.scanpdf.ui.theme.SourceSans3

@Composable
fun ImportImageButton(onImportImage: () -> Unit, modifier: Modifier = Modifier){
    // The caller's modifier comes before clickable in the chain, so any size or padding it sets
    // also bounds the tap area, which covers the whole column.
    Column(
        modifier = modifier.clickable { onImportImage.invoke() },
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // With no content description, the icon adds no label of its own and the caption below
        // carries the meaning.
        Icon(
            painter = painterResource(R.drawable.ic_import_image),
            contentDescription = null,
            modifier = Modifier.padding(12.dp),
            tint = Color.White
        )
        // Colour and font are fixed here rather than taken from the theme, so the label stays
        // white on any background.
        Text(
            text = stringResource(R.string.action_scan_import),
            style = TextStyle(
                color = Color.White,
                fontSize = 14.sp,
                fontWeight = FontWeight.W600,
                fontFamily = SourceSans3,
                textAlign = TextAlign.Center
            )
        )
    }
}
