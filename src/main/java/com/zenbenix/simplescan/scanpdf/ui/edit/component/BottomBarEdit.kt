/*
 * Draws the edit screen's bottom toolbar as an AdaptiveRow with one item per EditToolType passed
 * in, each made of an icon over a label. EditToolBottomBar works out whether each item is enabled
 * and selected, and routes taps to onItemClick. EditToolItem only draws: it tints disabled items
 * grey and paints a filled, bordered rounded box behind the selected one. The previews at the end
 * render the bar and single items inside DsTheme.
 */
package com.zenbenix.simplescan.scanpdf.ui.edit.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.only
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.tooling.preview.PreviewScreenSizes
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zenbenix.simplescan.scanpdf.ui.camera.component.AdaptiveRow
import com.zenbenix.simplescan.scanpdf.ui.edit.model.EditToolType
import com.zenbenix.simplescan.scanpdf.ui.theme.DsColor
import com.zenbenix.simplescan.scanpdf.ui.theme.DsTheme
import com.zenbenix.simplescan.scanpdf.ui.theme.SourceSans3
import com.zenbenix.simplescan.scanpdf.utils.LocalScreenWindowInsets
import com.zenbenix.simplescan.scanpdf.utils.div
import com.zenbenix.simplescan.scanpdf.utils.rememberInsetsPaddingValues

import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf

/**
 * Used only by the bar preview below; the order of this list is the left-to-right order of the
 * items.
 */
private val editToolList = persistentListOf(
    EditToolType.CROP,
    EditToolType.ROTATE,
    EditToolType.RETAKE,
    EditToolType.DELETE,
    EditToolType.ARRANGE
)

@Composable
fun EditToolBottomBar(
    editToolTypes: PersistentList<EditToolType>,
    selected: EditToolType?,
    onItemClick: (EditToolType) -> Unit,
    modifier: Modifier = Modifier,
    isDeleteEnable: Boolean = true,
    isDisableTools: Boolean = false,
    screenWindowInsets: WindowInsets = LocalScreenWindowInsets.current,
) {
    // Padding is the horizontal part of the screen insets, passed through div(2f); vertical insets
    // are dropped by only(Horizontal).
    AdaptiveRow(
        modifier = modifier,
        paddingValues = rememberInsetsPaddingValues(
            screenWindowInsets.only(WindowInsetsSides.Horizontal)
        ).div(2f),
    ) { contentModifier ->
        editToolTypes.forEach { type ->
            val itemEnable by remember(isDeleteEnable, type, isDisableTools) {
                // The remember keys rebuild this derived value when any of the plain parameters it
                // reads changes, since they are not state objects it could observe.
                derivedStateOf {
                    // Branch order matters: isDisableTools overrides everything, and only DELETE
                    // depends on isDeleteEnable. With isDisableTools false and isDeleteEnable
                    // false, DELETE is disabled while CROP stays enabled.
                    when {
                        isDisableTools -> false
                        type == EditToolType.DELETE -> isDeleteEnable
                        else -> true
                    }
                }
            }

            // A matching selected type is not highlighted while tools are disabled, so a disabled
            // bar never shows a highlight.
            val itemSelected by remember(type, selected, isDisableTools) {
                derivedStateOf { type == selected && !isDisableTools }
            }

            // clickable(itemEnable) makes taps on a disabled item do nothing, so onItemClick is
            // only called for enabled types.
            EditToolItem(
                modifier = contentModifier.clickable(itemEnable) { onItemClick(type) },
                type = type,
                enabled = itemEnable,
                selected = itemSelected
            )
        }
    }
}

@Composable
private fun EditToolItem(
    type: EditToolType,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    selected: Boolean = false
) {
    // The icon and the label share this tint, so both grey out together.
    val tintColor = if (enabled) Color.White else Color(0xFF80828B)

    // drawBehind comes before padding, so the highlight covers the 10dp padding as well as the
    // content. The minimum width keeps short labels from making a narrow item.
    Column(
        modifier = modifier
            .widthIn(min = 58.dp)
            .drawBehind {
                if (selected) {
                    val borderColor = DsColor.Main.Primary
                    val cornerRadiusPx = 8.dp.toPx()
                    val strokeWidthPx = 2.dp.toPx()
                    // A stroke is centred on its path, so the border rect is inset by half the
                    // stroke and shrunk by a full stroke to keep it inside the bounds. At 2px per
                    // dp, a 4px stroke is inset by 2px and the rect is 4px smaller each way.
                    val halfStroke = strokeWidthPx / 2f
                    val cornerRadius = CornerRadius(cornerRadiusPx, cornerRadiusPx)
                    //background first, then border
                    drawRoundRect(color = Color(0xFF00255B), cornerRadius = cornerRadius)

                    // This is drawn after the filled box so the border sits on top of it.
                    drawRoundRect(
                        color = borderColor,
                        topLeft = Offset(halfStroke, halfStroke),
                        size = Size(
                            width = size.width - strokeWidthPx,
                            height = size.height - strokeWidthPx
                        ),
                        cornerRadius = cornerRadius,
                        style = Stroke(width = strokeWidthPx)
                    )
                }
            }
            .padding(10.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // No content description is given; the label below shows the tool's title.
        Icon(
            modifier = Modifier.size(24.dp),
            painter = painterResource(type.icon),
            contentDescription = null,
            tint = tintColor
        )

        Text(
            text = stringResource(type.title),
            style = TextStyle(
                color = tintColor,
                fontSize = 12.sp,
                lineHeight = 14.sp,
                fontWeight = FontWeight.W400,
                fontFamily = SourceSans3,
                textAlign = TextAlign.Center
            )
        )
    }
}

/**
 * Shows the full bar with CROP selected on a black background across the preview screen sizes.
 */
@PreviewScreenSizes
@Composable
private fun PreviewEditToolBottomBar() {
    DsTheme {
        EditToolBottomBar(
            editToolList,
            selected = EditToolType.CROP,
            onItemClick = {},
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.Black)
        )
    }
}

@Composable
@PreviewLightDark
private fun PreviewEditToolItemEnabled() {
    DsTheme {
        // Shows a single CROP item in its enabled, unselected state.
        EditToolItem(type = EditToolType.CROP, enabled = true)
    }
}

@Composable
@PreviewLightDark
private fun PreviewEditToolItemSelected() {
    DsTheme {
        // Shows a single CROP item with the selected highlight.
        EditToolItem(type = EditToolType.CROP, selected = true)
    }
}
