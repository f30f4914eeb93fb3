/*
 * Builds a stateless header for the image import screen. The caller owns the enabled state of Next
 * and what the close and next actions do. The bar draws no background of its own, so its white
 * icon and title rely on the backdrop the screen puts behind it.
 */
package com.zenbenix.simplescan.scanpdf.ui.importimage.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenbenix.simplescan.scanpdf.R
import com.zenbenix.simplescan.scanpdf.ui.theme.DsColor
import com.zenbenix.simplescan.scanpdf.ui.theme.SourceSans3

/**
 * Top bar of the image import screen: close on the start, the title, and Next on the end, which
 * only works while [isNextAction] is true.
 */
@Composable
fun TopBarImportImage(
    isNextAction: Boolean,
    onNavigateUp: () -> Unit,
    onNextAction: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // SpaceBetween with three children puts close at the start and Next at the end. The title sits
    // centred in the gap between them, which matches the screen centre only when close and Next
    // are the same width.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // clickable comes after size, so the touch area is just the 24dp icon. The null
        // contentDescription gives screen readers no label for this button.
        Icon(
            imageVector = Icons.Rounded.Close,
            contentDescription = null,
            modifier = Modifier
                .size(24.dp)
                .clickable(onClick = onNavigateUp),
            tint = Color.White,
        )
        // The title is fixed text with no click handling.
        Text(
            text = stringResource(R.string.text_import_images),
            style = TextStyle(
                color = Color.White,
                fontSize = 16.sp,
                fontWeight = FontWeight.W600,
                fontFamily = SourceSans3,
            ),
        )
        // The enabled flag and the colour both read isNextAction. When it is false, taps and the
        // ripple are off and the text turns slate-500 at the same moment, so the grey look and the
        // dead tap never disagree.
        Text(
            text = stringResource(R.string.text_next),
            modifier = Modifier.clickable(enabled = isNextAction, onClick = onNextAction),
            style = TextStyle(
                color = if (isNextAction) DsColor.Main.Primary else DsColor.Slate.S500,
                fontSize = 16.sp,
                fontWeight = FontWeight.W600,
                fontFamily = SourceSans3,
            ),
        )
    }
}
