/*
 * Draws a 48dp camera-toolbar button that, in multiple-capture mode, shows a burst icon, a stack
 * of the most recent captured images and a circular count badge. A tap calls onDone when images
 * exist. Otherwise it shows a tooltip and blocks further taps until the tooltip is dismissed by
 * its callback or by a 3-second timer. The click handler, the timer effect and the tooltip's
 * dismiss callback all share two saveable flags, showTooltip and tooltipDismissed, and enabled is
 * derived from tooltipDismissed. Outside multiple mode only the background is drawn and clicks are
 * disabled.
 */
package com.zenbenix.simplescan.scanpdf.ui.camera.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.layout
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.elrino.core.data.model.InternalImage
import com.zenbenix.simplescan.scanpdf.R
import com.zenbenix.simplescan.scanpdf.ui.camera.model.CaptureMode
import com.zenbenix.simplescan.scanpdf.ui.edit.component.rememberAsyncInternalImagePainter
import com.zenbenix.simplescan.scanpdf.ui.theme.DsColor
import com.zenbenix.simplescan.scanpdf.ui.theme.DsTheme
import com.zenbenix.simplescan.scanpdf.ui.theme.SourceSans3
import kotlinx.collections.immutable.PersistentList
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.seconds

@Composable
fun CompositeCapturedImagesButton(
    capturedImages: PersistentList<InternalImage>,
    scanToolbarState: ScanToolbarState,
    isEnabled: Boolean,
    onDone: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable BoxScope.(index: Int) -> Unit = { index ->
        val internalImage by remember(capturedImages, index) {
            derivedStateOf {
                // getOrNull turns out-of-range indices into null, including the negative ones the
                // stacking loop passes, so nothing is drawn for them.
                capturedImages.getOrNull(index)
            }
        }
        internalImage?.let { image ->
            Image(
                painter = rememberAsyncInternalImagePainter(internalImage = image),
                contentDescription = null,
                modifier = Modifier.matchParentSize(),
                contentScale = ContentScale.Crop
            )
        }
    }
) {
    val captureMode = scanToolbarState.captureMode
    // Holds the image count only in multiple mode with at least one image, so four images give
    // "4". Every other case yields an empty string, which hides the badge below.
    val topEndBadge by remember(captureMode, capturedImages) {
        derivedStateOf {
            if (scanToolbarState.captureMode == CaptureMode.MULTIPLE) {
                if (capturedImages.isNotEmpty()) {
                    capturedImages.size.toString()
                } else {
                    ""
                }
            } else {
                ""
            }
        }
    }
    var showTooltip by rememberSaveable { mutableStateOf(false) }
    // Starts true so the button is clickable at first. It is set false while the tooltip shows,
    // which turns enabled off so repeated taps cannot re-trigger the tooltip.
    var tooltipDismissed by rememberSaveable { mutableStateOf(true) }

    val enabled by remember(isEnabled) {
        derivedStateOf {
            isEnabled && scanToolbarState.captureMode == CaptureMode.MULTIPLE && tooltipDismissed
        }
    }
    // Restarts whenever showTooltip changes, including on first composition. After 3 seconds it
    // hides the tooltip and re-enables clicks. The run that follows showTooltip returning to false
    // just writes the same values again.
    LaunchedEffect(showTooltip) {
        delay(3.seconds)
        showTooltip = false
        tooltipDismissed = true
    }
    Box(
        modifier = modifier
            .size(48.dp)
            .background(DsColor.Slate.S800)
            .clickable(enabled = enabled) {
                // With no images there is nothing to finish, so the tap shows the tooltip instead
                // of calling onDone.
                if (capturedImages.isEmpty()) {
                    if (tooltipDismissed) {
                        showTooltip = true
                        tooltipDismissed = false
                    }
                } else {
                    onDone()
                }
            },
        contentAlignment = Alignment.TopStart
    ) {
        if (scanToolbarState.captureMode == CaptureMode.MULTIPLE) {
            Icon(
                painter = painterResource(R.drawable.ic_camera_burst),
                contentDescription = null,
                modifier = Modifier.padding(12.dp),
                tint = Color.White
            )

            if (scanToolbarState.captureMode == CaptureMode.MULTIPLE) {
                Box(
                    modifier = Modifier.matchParentSize(),
                    contentAlignment = Alignment.Center,
                ) {
                    // Covers up to the last six indices. For example, 3 images give lastIndex 2
                    // and the range -3..2, so only 0, 1 and 2 resolve to images, drawn in order
                    // with the newest on top. An empty list gives -6..-1, so a custom content
                    // lambda must tolerate negative indices.
                    val maxSize = capturedImages.lastIndex
                    val minSize = maxSize - 5
                    for (i in minSize..maxSize) {
                        content(i)
                    }
                }
            }

            if (topEndBadge.isNotEmpty()) {
                Box(
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        // At least 20dp square, shifted so it overhangs the top-end corner
                        .layout { measurable, constraints ->
                            val sizePx = 20.dp.roundToPx()
                            val constraintsSquare =
                                constraints.copy(minWidth = sizePx, minHeight = sizePx)
                            val p = measurable.measure(constraintsSquare)
                            // Squares the badge on its larger side so a wider multi-digit count
                            // still fits. For a 20dp badge the child is placed 10dp right and 10dp
                            // up.
                            val s = maxOf(p.width, p.height)
                            layout(s, s) {
                                p.placeRelative(s / 2, -s / 2)
                            }
                        }
                        .drawBehind {
                            // The radius is half the larger side, so the circle spans the badge
                            // even when the text is wider than it is tall.
                            drawCircle(color = DsColor.Main.Primary, radius = size.maxDimension / 2)
                        },
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = topEndBadge,
                        style = TextStyle(
                            color = Color.White,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.W600,
                            fontFamily = SourceSans3,
                            textAlign = TextAlign.Center,
                            lineHeight = 18.sp
                        )
                    )
                }
            }

            if (showTooltip) {
                // Dismissing the tooltip resets both flags, as the 3-second timer does, which
                // re-enables the button.
                ImportImageResultToolTip({
                    showTooltip = false
                    tooltipDismissed = true
                })
            }
        }
    }
}


@Composable
private fun PreviewCompositeCaptureImageButton() {
    DsTheme(
        content = {
        },
    )
}
