/*
 * Draws the top bar of an edit screen. It has a single-line centered title, a pill-shaped
 * call-to-action on the right and a navigation icon on the left, all over a dark slate background.
 * The bar holds no state of its own: the caller passes in the texts, the enabled flag and both
 * callbacks, and each tap is sent straight back through those callbacks.
 */
package com.zenbenix.simplescan.scanpdf.ui.edit.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenbenix.simplescan.scanpdf.ui.component.DsCenterAlignedTopAppBar
import com.zenbenix.simplescan.scanpdf.ui.theme.DsColor
import com.zenbenix.simplescan.scanpdf.ui.theme.DsTheme
import com.zenbenix.simplescan.scanpdf.ui.theme.SourceSans3

/**
 * ctaEnabled only decides whether a tap on the call-to-action reaches onSaveClick. iconNavigateUp
 * picks between a caller-supplied painter and the default Close vector.
 */
@Composable
fun EditToolBar(
    title: String,
    ctaText: String,
    ctaEnabled: Boolean,
    iconNavigateUp: Painter? = null,
    onNavigateUp: () -> Unit,
    onSaveClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier is placed before the background, so size or padding from the caller
    // also frames the slate fill.
    DsCenterAlignedTopAppBar(
        modifier = modifier.background(DsColor.Slate.S950),
        title = {
            Text(
                text = title,
                style = TextStyle(
                    fontFamily = SourceSans3,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.W600,
                    color = DsColor.Pure.White,
                    textAlign = TextAlign.Center,
                    lineHeight = 16.8.sp,
                ),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )

        },
        actions = {
            Text(
                modifier = Modifier
                    .clip(RoundedCornerShape(100.dp))
                    .clickable(
                        enabled = ctaEnabled,
                        onClick = onSaveClick
                    )
                    .background(DsColor.Main.Primary)
                    .padding(horizontal = 12.dp, vertical = 4.dp),
                text = ctaText,
                style = TextStyle(
                    fontFamily = SourceSans3,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.W600,
                    color = DsColor.Pure.White,
                    textAlign = TextAlign.Center,
                    lineHeight = 18.sp,
                )
            )
        },
        navigationIcon = {
            when (iconNavigateUp) {
                // With no painter given, the rounded Close vector is shown. Both branches share
                // the same click handler, the same 24dp size and the same white tint.
                null -> {
                    // clickable comes before size, so the touch target is exactly the 24dp icon
                    // and gains no padding.
                    Icon(
                        imageVector = Icons.Rounded.Close,
                        contentDescription = null,
                        modifier = Modifier
                            .clickable(
                                onClick = onNavigateUp
                            )
                            .size(24.dp),
                        tint = DsColor.Pure.White
                    )
                }

                else -> {
                    // The white tint recolors the supplied painter, so any colors of its own are
                    // replaced.
                    Icon(
                        painter = iconNavigateUp,
                        contentDescription = null,
                        modifier = Modifier
                            .clickable(
                                onClick = onNavigateUp
                            )
                            .size(24.dp),
                        tint = DsColor.Pure.White
                    )
                }
            }
        }
    )
}

/**
 * PreviewLightDark renders this twice, in light and dark mode. iconNavigateUp is left out, so the
 * preview shows the Close fallback.
 */
@Composable
@PreviewLightDark
private fun PreviewEditToolBar(
    modifier: Modifier = Modifier,
) {
    // DsTheme wraps the bar so that theme-dependent components inside it resolve as they would in
    // the app.
    DsTheme {
        EditToolBar(
            title = "Title",
            ctaText = "Save",
            ctaEnabled = true,
            modifier = modifier,
            onNavigateUp = {},
            onSaveClick = {},
        )
    }
}
