/*
 * Renders a horizontally scrollable row of tool buttons for the file detail screen, with one
 * icon-and-label column for each DetailToolType in the given list, kept in list order.
 * DetailFileBottomBar lays out the row and passes the tapped entry to onItemClick. BottomBarItem
 * draws a single entry. The preview fills the bar with every enum entry through
 * detailFileBottomItems.
 */
package com.zenbenix.simplescan.scanpdf.ui.detailfile.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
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
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenbenix.simplescan.scanpdf.ui.detailfile.model.DetailToolType
import com.zenbenix.simplescan.scanpdf.ui.theme.DsColor
import com.zenbenix.simplescan.scanpdf.ui.theme.DsTheme
import com.zenbenix.simplescan.scanpdf.ui.theme.SourceSans3
import com.zenbenix.simplescan.scanpdf.utils.LocalScreenWindowInsets
import okhttp3.internal.toImmutableList

/**
 * Holds every DetailToolType entry in declaration order as a read-only list, for callers that show
 * the full tool set.
 */
internal val detailFileBottomItems: List<DetailToolType> =
    DetailToolType.entries.toImmutableList()

/**
 * By default only the horizontal sides of the screen insets are applied, so any bottom inset must
 * be handled by the caller.
 */
@Composable
fun DetailFileBottomBar(
    values: List<DetailToolType>,
    onItemClick: (DetailToolType) -> Unit,
    modifier: Modifier = Modifier,
    windowInsets: WindowInsets = LocalScreenWindowInsets.current.only(WindowInsetsSides.Horizontal)
) {
    // width(IntrinsicSize.Max) follows horizontalScroll so the row takes a finite width from its
    // content. The equal weight(1f) items then share that width evenly, and the row scrolls once
    // it is wider than the screen.
    Row(
        modifier = modifier
            .then(Modifier.fillMaxWidth())
            .then(Modifier.horizontalScroll(rememberScrollState()))
            .then(Modifier.width(IntrinsicSize.Max))
            .windowInsetsPadding(windowInsets)
            .padding(vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // With an empty list, only the padded empty row is drawn.
        repeat(values.size) {
            val item = values[it]
            // clickable comes before padding(10.dp), so the touch area includes the padding around
            // the icon and label.
            BottomBarItem(
                item, modifier = Modifier
                    .weight(1f)
                    .clickable { onItemClick.invoke(item) }
                    .padding(10.dp)
            )
        }
    }
}

@Composable
private fun BottomBarItem(type: DetailToolType, modifier: Modifier = Modifier) {
    Column(
        modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Color.Unspecified keeps the drawable's own colors. The description is null because the
        // label below already names the tool.
        Icon(painterResource(type.icon), tint = Color.Unspecified, contentDescription = null)
        Text(
            text = stringResource(id = type.toolName), style = TextStyle(
                color = DsColor.Slate.S800,
                fontSize = 12.sp,
                fontWeight = FontWeight.W400,
                fontFamily = SourceSans3,
                textAlign = TextAlign.Center,
                lineHeight = 14.sp,
            )
        )
    }
}

@Preview
@Composable
private fun PreviewDetailFileBottomBar() {
    DsTheme {
        // Passes a no-op click handler, since the preview only shows the layout.
        DetailFileBottomBar(detailFileBottomItems, {}, Modifier.padding(12.dp))
    }
}
