/*
 * Draws the top bar of a file detail screen: a back arrow that calls onNavigateUp, a single-line
 * title that ends in an ellipsis when too long, and, only when a view mode is given, an action
 * icon for that mode. Tapping the action icon passes the current mode, not a new one, to
 * onChangeViewMode, so the caller chooses the next mode.
 */
package com.zenbenix.simplescan.scanpdf.ui.detailfile.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zenbenix.simplescan.scanpdf.R
import com.zenbenix.simplescan.scanpdf.ui.component.DsTopAppBar
import com.zenbenix.simplescan.scanpdf.ui.detailfile.model.ViewModeType
import com.zenbenix.simplescan.scanpdf.ui.theme.DsColor
import com.zenbenix.simplescan.scanpdf.ui.theme.DsTheme
import com.zenbenix.simplescan.scanpdf.ui.theme.SourceSans3
import com.zenbenix.simplescan.scanpdf.utils.clickableSingle

/**
 * A null type hides the view-mode action entirely, and the bar then shows only the back arrow and
 * title.
 */
@Composable
internal fun DetailFileToolbar(
    title: String,
    type: ViewModeType?,
    onChangeViewMode: (ViewModeType) -> Unit,
    onNavigateUp: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The white background is chained after the caller's modifier, so any padding the caller adds
    // sits outside the painted area.
    DsTopAppBar(
        modifier = modifier
            .background(DsColor.Pure.White),
        horizontalArrangement = Arrangement.Start,
        navigationIcon = {
            Icon(
                modifier = Modifier
                    .clickableSingle(onClick = onNavigateUp)
                    .size(24.dp),
                tint = Color.Black,
                painter = painterResource(id = R.drawable.ic_arrow_back),
                contentDescription = null,
            )
        },
        title = {
            Text(
                text = title,
                style = TextStyle(
                    fontSize = 14.sp,
                    lineHeight = 16.8.sp,
                    fontFamily = SourceSans3,
                    fontWeight = FontWeight.W600,
                    color = DsColor.Slate.S800,
                    textAlign = TextAlign.Center,
                ),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        },
        actions = {
            if (type != null) {
                // Icon shows the current view mode
                val icon = remember(type) {
                    // The icon is remembered with type as its key, so it is worked out again only
                    // when the mode changes. Because this when gives a value, it must cover every
                    // mode, and a new mode cannot compile until it has an icon here.
                    when (type) {
                        ViewModeType.VERTICAL -> R.drawable.ic_change_viewmode_vertical
                        ViewModeType.HORIZONTAL -> R.drawable.ic_change_viewmode_horizontal
                    }
                }

                // Clipping before clickable keeps the touch ripple inside the 4dp rounded corners.
                // The Unspecified tint keeps the drawable's own colours.
                Icon(
                    modifier = Modifier
                        .clip(RoundedCornerShape(4.dp))
                        .clickable { onChangeViewMode(type) }
                        .size(24.dp),
                    painter = painterResource(id = icon),
                    tint = Color.Unspecified,
                    contentDescription = null,
                )
            }
        }
    )
}

/**
 * This preview renders twice, once in the light theme and once in the dark theme.
 */
@PreviewLightDark
@Composable
private fun PreviewDetailFileToolbar() {
    DsTheme {
        // The callbacks here do nothing, so taps in the preview have no effect.
        DetailFileToolbar(
            title = "New File",
            type = ViewModeType.VERTICAL,
            onChangeViewMode = {},
            onNavigateUp = {}
        )
    }
}
