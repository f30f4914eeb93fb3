/*
 * Draws a 48dp slate square for the camera screen. It shows either a camera-burst icon or a
 * cropped thumbnail of the latest captured image. When there is a thumbnail, a circular text badge
 * sits on its top-end corner. When iconVisible is false the square is drawn empty. The preview
 * below stacks every combination of image presence and visibility.
 */
package com.zenbenix.simplescan.scanpdf.ui.camera.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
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
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.AsyncImage

import com.elrino.core.data.model.InternalImage
import com.zenbenix.simplescan.scanpdf.R
import com.zenbenix.simplescan.scanpdf.data.model.getAndroidUri
import com.zenbenix.simplescan.scanpdf.ui.theme.DsColor
import com.zenbenix.simplescan.scanpdf.ui.theme.DsTheme
import com.zenbenix.simplescan.scanpdf.ui.theme.SourceSans3

@Deprecated("this composable is completely inlined in CompositeCaptureImagesButton. " +
        "Subject to be deleted")
@Composable
fun CapturedImagesButton(
    latestImage: InternalImage?,
    topEndBadge: String,
    iconVisible: Boolean,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier
            .size(48.dp)
            .background(DsColor.Slate.S800),
        contentAlignment = Alignment.TopStart,
    ) {
        // Returning from the Box content keeps the slate background but skips the icon, the
        // thumbnail and the badge.
        if (!iconVisible) {
            return@Box
        }
        // A null image means there is no capture to show, so a 24dp icon area is left after the
        // 12dp padding inside the 48dp square.
        if (latestImage == null) {
            Icon(
                painter = painterResource(R.drawable.ic_camera_burst),
                contentDescription = null,
                modifier = Modifier.padding(12.dp),
                tint = Color.White,
            )
        } else {
            // The image loads from the image's Android URI, and Crop scales it to cover the size
            // it is measured to without distortion.
            AsyncImage(
                contentDescription = null,
                model = latestImage.getAndroidUri(),
                modifier = Modifier,
                contentScale = ContentScale.Crop,
            )
            // Circular badge centred on the top-end corner of the button
            Box(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .layout { measurable, constraints ->
                        val offset = 20.dp.roundToPx()
                        // The 20dp minimum keeps short text such as "10" inside a badge at least
                        // 20dp wide and tall.
                        val placeable = measurable.measure(
                            constraints.copy(minWidth = offset, minHeight = offset)
                        )
                        // The square side is the larger dimension, so a 28x20 px text box gives a
                        // 28 px square and the circle covers the wider text.
                        val size = maxOf(placeable.width, placeable.height)
                        layout(size, size) {
                            // The badge shifts half its size right and up, so its centre lands on
                            // the button's top-end corner; for size 20 that is x=10, y=-10.
                            placeable.placeRelative(x = size / 2, y = -size / 2)
                        }
                    }
                    .drawBehind { drawCircle(DsColor.Main.Primary, radius = size.maxDimension / 2) },
                contentAlignment = Alignment.Center
            ) {
                // The text is centred in the circle, and longer strings widen the circle through
                // the measurement above.
                Text(
                    text = topEndBadge,
                    style = TextStyle(
                        color = Color.White,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.W600,
                        fontFamily = SourceSans3,
                        textAlign = TextAlign.Center,
                        lineHeight = 18.sp,
                    )
                )
            }
        }
    }

}

@Preview(widthDp = 360, heightDp = 200)
@Composable
@Deprecated("this composable is completely inlined in CompositeCaptureImagesButton. " +
        "Subject to be deleted")
private fun PreviewCapturedImagesButton() {
    DsTheme {
        // The four rows cover null and mock images, each with the icon visible and hidden.
        Column {
            CapturedImagesButton(null, "10", true)
            CapturedImagesButton(InternalImage.mock(), "20", true)
            CapturedImagesButton(null, "30", false)
            CapturedImagesButton(InternalImage.mock(), "40", false)
        }
    }
}
