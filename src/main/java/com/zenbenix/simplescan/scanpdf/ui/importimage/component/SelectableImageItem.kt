/*
 * Renders one square, tappable thumbnail cell for an image URI, with a round badge in the top-end
 * corner that shows a number when the cell is selected. The caller owns both the selected flag and
 * the number, and each toggle reports the new value through the callback. The cell's measured size
 * is turned into pixels and used as the image request size, so the image is loaded near cell size.
 * The image is then cropped to fill the square.
 */
package com.zenbenix.simplescan.scanpdf.ui.importimage.component

import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.net.toUri
import coil.Coil
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import coil.size.Scale
import com.zenbenix.simplescan.scanpdf.ui.importimage.debug.MediaLoremIpsum
import com.zenbenix.simplescan.scanpdf.ui.theme.DsColor
import com.zenbenix.simplescan.scanpdf.ui.theme.SourceSans3
import com.zenbenix.simplescan.scanpdf.utils.NoOp1

@Suppress("DEPRECATION")
@Composable
fun SelectableImageItem(
    uri: Uri,
    indexSelected: Int,
    selected: Boolean,
    onSelectChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    checkedIconOffset: DpOffset = DpOffset(-8.dp, 8.dp)
) {
    val context = LocalContext.current
    val density = LocalDensity.current
    // toggleable comes before aspectRatio(1f), so the whole square is the tap target, and the
    // constraints read inside give the size for the image request.
    BoxWithConstraints(
        modifier = modifier
            .toggleable(
                value = selected,
                onValueChange = onSelectChange
            )
            .aspectRatio(1f),
    ) {
        val constraintsScope = this
        val maxWidth = constraintsScope.maxWidth
        val maxHeight = constraintsScope.maxHeight
        // Load the image at the size of the cell instead of its full resolution
        val request = remember(density, maxWidth, maxHeight, uri, context) {
            ImageRequest.Builder(context)
                .data(uri)
                .size(
                    with(density) {
                        // Converts the cell's dp bounds to whole pixels, so a 100.dp cell at
                        // density 2.75 requests a 275 by 275 px image.
                        maxWidth.roundToPx()
                    }, with(density) {
                        maxHeight.roundToPx()
                    }
                )
                .scale(Scale.FIT)
                .build()
        }
        // The painter loads asynchronously and draws nothing until the image arrives, so an empty
        // cell is normal during loading; FilterQuality.None turns off smoothing when the bitmap is
        // scaled.
        val painter = rememberAsyncImagePainter(
            request,
            imageLoader = Coil.imageLoader(context),
            filterQuality = FilterQuality.None
        )
        Image(
            painter = painter,
            contentDescription = null,
            modifier = Modifier.matchParentSize(),
            contentScale = ContentScale.Crop,
        )
        // Offset comes before size, so (-8.dp, 8.dp) moves the 24.dp badge inward from the top-end
        // corner. The border sits before alpha, so the white ring is drawn even when unselected.
        // Only the fill and the number behind alpha are hidden, and the badge keeps its layout
        // space either way.
        val checkedModifier = Modifier
            .offset(x = checkedIconOffset.x, y = checkedIconOffset.y)
            .size(24.dp)
            .border(1.dp, Color.White, CircleShape)
            .alpha(if (selected) 1f else 0f)
            .background(
                DsColor.Main.Primary,
                CircleShape
            )
        Box(
            contentAlignment = Alignment.Center,
            modifier = checkedModifier
                .align(Alignment.TopEnd)
        ) {
            // Shows indexSelected exactly as passed, with no offset or formatting, so the caller
            // chooses whether counting starts at 0 or 1.
            Text(
                text = "$indexSelected",
                style = TextStyle(
                    color = androidx.compose.ui.graphics.Color.White,
                    fontSize = 11.sp,
                    fontWeight = FontWeight.W700,
                    fontFamily = SourceSans3,
                    textAlign = TextAlign.Center,
                    lineHeight = 12.sp
                )
            )
        }
    }
}

@Preview
@Composable
private fun PreviewSelectableImageItem() {
    // Stacks an unselected and a selected 100.dp cell with network image URIs; NoOp1 ignores taps,
    // so selection never changes in the preview.
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        SelectableImageItem(
            uri = MediaLoremIpsum.networkImage().toUri(),
            0,
            selected = false,
            onSelectChange = NoOp1,
            modifier = Modifier.size(100.dp),
        )
        SelectableImageItem(
            uri = MediaLoremIpsum.networkImage().toUri(),
            1,
            selected = true,
            onSelectChange = NoOp1,
            modifier = Modifier.size(100.dp),
        )
    }
}
