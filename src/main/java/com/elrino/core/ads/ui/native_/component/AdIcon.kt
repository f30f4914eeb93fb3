/*
 * Renders the ad's icon and registers it as the native ad view's icon view through
 * NativeAdElementDelegate. While the ad state is not ready and carries no icon, a clipped,
 * shimmering light-gray box is shown as a loading placeholder. Once an icon exists, it is painted
 * from its drawable directly onto the canvas, or otherwise fetched from its uri with Coil. A ready
 * ad without an icon renders nothing and binds no icon view.
 */
package com.elrino.core.ads.ui.native_.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.elrino.core.ads.ui.native_.NativeAdLayoutScope
import com.valentinilk.shimmer.shimmer

/**
 * Displays the ad icon.
 *
 * @param modifier Modifier for styling.
 * @param shape Shape of the ad icon.
 */
@Composable
fun NativeAdLayoutScope.AdIcon(
    modifier: Modifier = Modifier,
    shape: Shape = RectangleShape
) {
    // Skips the whole element only when the ad is ready and has no icon.
    if (!adUiState.isReady || adUiState.icon != null) {
        NativeAdElementDelegate(
            onBindDelegate = { nativeAdView.setIconView(it) }
        ) {
            // Shimmer and gray background apply only while the icon is absent, so a loaded icon is
            // never tinted.
            val iconModifier = when (adUiState.icon) {
                null -> Modifier
                    .shimmer()
                    .background(Color.LightGray)
                else -> Modifier
            }
            // A drawable takes precedence over the uri; with neither, only the loading placeholder
            // is drawn.
            when (val drawable = adUiState.icon?.drawable) {
                null -> {
                    val uri = adUiState.icon?.uri
                    if (uri != null) {
                        // This path has a fixed 40.dp size and ignores the caller's modifier.
                        AsyncImage(
                            model = ImageRequest
                                .Builder(LocalContext.current)
                                .data(uri)
                                .build(),
                            contentDescription = "",
                            modifier = Modifier
                                .size(40.dp)
                                .clip(shape),
                            contentScale = ContentScale.Crop,
                        )
                    } else if (adUiState.icon == null) {
                        // Reached only while the icon is null, meaning not yet ready. The empty
                        // Box takes its size solely from the caller's modifier.
                        Box(
                            modifier = Modifier
                                .clip(shape)
                                .then(iconModifier)
                                .then(modifier)
                        )
                    }
                }

                else -> {
                    Box(
                        modifier = Modifier
                            .clip(shape)
                            .then(iconModifier)
                            .then(modifier)
                            .drawWithContent {
                                val canvas = drawContext.canvas
                                // Bounds are reset on every draw to the box's pixel size. For
                                // example, 48.dp at density 2 gives 96×96, so the drawable fills
                                // the clipped area.
                                drawable.setBounds(0, 0, size.width.toInt(), size.height.toInt())
                                drawable.draw(canvas.nativeCanvas)
                            }
                    )
                }
            }
        }
    }
}
