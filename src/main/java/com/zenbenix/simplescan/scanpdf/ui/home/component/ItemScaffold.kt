/*
 * Two card layouts for one file item: a horizontal row and a vertical tile. Both draw the same
 * white card with a Slate S200 border in FileDefaults.itemShape, show FileTitle and FilePageCount,
 * and leave the thumbnail and action buttons to caller-supplied slots. The horizontal card takes
 * its creation line as a composable slot. The vertical card takes an Instant, renders it with
 * VerticalFileCreatedAtText, and overlays a MenuIcon that passes onMenuClick along.
 */
package com.zenbenix.simplescan.scanpdf.ui.home.component

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.zenbenix.simplescan.scanpdf.ui.home.model.FileDropdownMenuOption
import com.zenbenix.simplescan.scanpdf.ui.theme.DsColor

import kotlinx.datetime.Instant

@Composable
internal fun HorizontalItemScaffold(
    title: String,
    createdAt: @Composable () -> Unit,
    itemCount: Int,
    leadingThumbnail: @Composable RowScope.() -> Unit,
    trailingActions: @Composable RowScope.() -> Unit,
    modifier: Modifier = Modifier,
) {
    // The border and background come before the padding, so the padding falls inside the outline.
    // The height(IntrinsicSize.Max) at the end fixes the row's height to its tallest child,
    // whether that is the thumbnail, the text column or the actions, which gives fillMaxHeight
    // below a bounded value.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        modifier =
            modifier
                .wrapContentHeight()
                .border(1.dp, color = DsColor.Slate.S200, shape = FileDefaults.itemShape)
                .background(
                    color = DsColor.Pure.White,
                    shape = FileDefaults.itemShape,
                ).padding(horizontal = 12.dp, vertical = 8.dp)
                .height(IntrinsicSize.Max),
    ) {
        leadingThumbnail()
        // The weight(1f) gives the text column whatever width the thumbnail and actions leave,
        // which keeps the actions pinned at the end. The fillMaxHeight stretches it to the
        // intrinsic row height, so with Arrangement.Top the text sits at the top.
        Column(
            modifier =
                Modifier
                    .weight(1f)
                    .fillMaxHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            FileTitle(title)
            Spacer(modifier = Modifier.height(4.dp))
            createdAt()
            Spacer(modifier = Modifier.height(8.dp))
            FilePageCount(itemCount)
        }
        // The actions get their own Row so they can use 8dp spacing instead of the outer 12dp.
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            trailingActions()
        }
    }
}

@Composable
internal fun VerticalItemScaffold(
    title: String,
    createdAt: Instant,
    itemCount: Int,
    headingThumbnail: @Composable ColumnScope.() -> Unit,
    trailingFootingActions: @Composable RowScope.() -> Unit,
    modifier: Modifier = Modifier,
    onMenuClick: (FileDropdownMenuOption) -> Unit,
) {
    // A Box is used so the MenuIcon can be drawn over the column. The width(IntrinsicSize.Max)
    // sizes the card to its widest content, such as the thumbnail.
    Box(
        modifier =
            modifier
                .border(1.dp, color = DsColor.Slate.S200, shape = FileDefaults.itemShape)
                .background(
                    color = Color.White,
                    shape = FileDefaults.itemShape,
                ).width(IntrinsicSize.Max),
    ) {
        // The padding sits on this inner Column, not on the Box, so it does not move the MenuIcon;
        // only the icon's own offset places it.
        Column(
            modifier =
                Modifier
                    .padding(
                        horizontal = 12.dp,
                        vertical = 8.dp,
                    ),
            verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            headingThumbnail()
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                FileTitle(title)
                VerticalFileCreatedAtText(createdAt)
            }
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                FilePageCount(itemCount)
                // This weighted Spacer pushes trailingFootingActions to the right edge of the
                // intrinsic card width, away from the page count.
                Spacer(
                    modifier = Modifier.weight(1f),
                )
                trailingFootingActions()
            }
        }
        // The icon is declared after the Column, so it draws on top, aligned to the top-end corner
        // and shifted 4dp left and 8dp down.
        MenuIcon(
            onMenuClick,
            modifier =
                Modifier
                    .align(Alignment.TopEnd)
                    .offset(
                        x = (-4).dp,
                        y = 8.dp,
                    ),
        )
    }
}
