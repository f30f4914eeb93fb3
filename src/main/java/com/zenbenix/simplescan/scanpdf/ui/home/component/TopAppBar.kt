/*
 * Lays out a full-width white strip of shortcut entries, each built from a TopAppBarModel's icon
 * and title resources. The caller supplies the entries and their order, and the row draws them in
 * that order. No click handler is attached to the entries here.
 */
package com.zenbenix.simplescan.scanpdf.ui.home.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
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
import com.zenbenix.simplescan.scanpdf.ui.files.model.TopAppBarModel
import com.zenbenix.simplescan.scanpdf.ui.theme.DsColor
import com.zenbenix.simplescan.scanpdf.ui.theme.SourceSans3
import kotlinx.collections.immutable.ImmutableList

/** Row of shortcut items (icon above label) shown at the top of the files screen. */
@Composable
fun TopAppBar(
    topAppBarItems: ImmutableList<TopAppBarModel>,
    modifier: Modifier = Modifier,
) {
    // Top alignment keeps every icon on the same line even when one label wraps to more lines than
    // its neighbours.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(DsColor.Pure.White)
            .padding(vertical = 12.dp),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.Top,
    ) {
        // Each entry takes weight 1f, so the entries split the width equally. For example, 4 items
        // on a 360dp-wide row give 90dp per column. That leaves SpaceEvenly no free space to
        // spread.
        topAppBarItems.forEach { item ->
            Column(
                modifier = Modifier.weight(1f),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // Color.Unspecified turns tinting off, so each drawable keeps its own colours. The
                // null contentDescription leaves the icon out of accessibility, and the label
                // below carries the meaning.
                Icon(
                    painter = painterResource(id = item.icon),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = Color.Unspecified,
                )
                // Centred alignment matters when a long label wraps inside its narrow column.
                Text(
                    text = stringResource(id = item.title),
                    style = TextStyle(
                        color = DsColor.Slate.S800,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.W400,
                        fontFamily = SourceSans3,
                        textAlign = TextAlign.Center,
                    ),
                )
            }
        }
    }
}
