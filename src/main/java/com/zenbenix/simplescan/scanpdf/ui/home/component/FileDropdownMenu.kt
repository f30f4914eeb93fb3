/*
 * Draws a white popup card with a shadow and rounded corners, listing share, rename and delete
 * actions for a file, and reports the chosen option through one callback. FileDropdownMenuContent
 * stacks three rows built by MenuItem, with light dividers between them. The caller builds each
 * row's click modifier, so MenuItem never knows which option it stands for. Nothing here tracks
 * whether the menu is open, so closing it after a selection is up to the caller.
 */
package com.zenbenix.simplescan.scanpdf.ui.home.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zenbenix.simplescan.scanpdf.R
import com.zenbenix.simplescan.scanpdf.ui.home.model.FileDropdownMenuOption
import com.zenbenix.simplescan.scanpdf.ui.theme.DsColor
import com.zenbenix.simplescan.scanpdf.ui.theme.DsTheme
import com.zenbenix.simplescan.scanpdf.ui.theme.SourceSans3

/**
 * One shape is shared by the shadow and the background so their rounded outlines line up exactly.
 */
private val shape = RoundedCornerShape(4.dp)

@Composable
fun FileDropdownMenuContent(
    onSelectMenuItem: (FileDropdownMenuOption) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Max intrinsic width sizes the column to its widest row; because each MenuItem then fills
    // that width, all rows, dividers and click areas share the same width.
    Column(
        modifier = modifier
            .width(IntrinsicSize.Max)
            .shadow(4.dp, shape = shape)
            .background(Color.White, shape),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The minimum width sits on the first row only, but through the intrinsic measurement it
        // becomes a 120dp floor for the whole menu when every label is shorter.
        MenuItem(
            leadingIconPainter = painterResource(id = R.drawable.ic_share),
            action = stringResource(id = R.string.text_share),
            modifier = Modifier
                .widthIn(min = 120.dp)
                .clickable { onSelectMenuItem(FileDropdownMenuOption.SHARE) },
        )
        HorizontalDivider(color = DsColor.Slate.S100)
        MenuItem(
            leadingIconPainter = painterResource(id = R.drawable.ic_edit),
            action = stringResource(id = R.string.text_rename),
            modifier = Modifier.clickable { onSelectMenuItem(FileDropdownMenuOption.RENAME) },
        )
        HorizontalDivider(color = DsColor.Slate.S100)
        // Delete overrides the default tint, so both its icon and its label take the danger color.
        MenuItem(
            leadingIconPainter = painterResource(id = R.drawable.ic_delete_file),
            action = stringResource(id = R.string.text_delete),
            modifier = Modifier.clickable { onSelectMenuItem(FileDropdownMenuOption.DELETE) },
            tintColor = DsColor.Status.Danger
        )
    }
}

@Composable
private fun MenuItem(
    leadingIconPainter: Painter,
    action: String,
    modifier: Modifier = Modifier,
    tintColor: Color = DsColor.Slate.S800
) {
    // The caller's clickable comes before fillMaxWidth and padding in the chain, so the click and
    // ripple area covers the whole padded row rather than only its content.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp, vertical = 10.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon has no content description because the text beside it already labels the row.
        Icon(
            painter = leadingIconPainter,
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = tintColor
        )
        // The 19.5sp line height is 1.5 times the 13sp font size.
        Text(
            text = action,
            style = TextStyle(
                color = tintColor,
                fontSize = 13.sp,
                fontWeight = FontWeight.W400,
                fontFamily = SourceSans3,
                lineHeight = 19.5.sp,
            )
        )
    }
}

@Preview
@Composable
private fun PreviewFileDropdownMenuContent() {
    // The preview uses a no-op callback, so tapping a row does nothing.
    DsTheme {
        FileDropdownMenuContent(onSelectMenuItem = {})
    }
}
