/*
 * Shows the native ad's media area: while the ad state is loading it draws a light-gray shimmering
 * box, otherwise it embeds an ads MediaView and sets it as nativeAdView's media view, rebinding
 * the current ad on each update and clearing the reference on release.
 */
package com.elrino.core.ads.ui.native_.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.requiredSizeIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.elrino.core.ads.ui.native_.NativeAdLayoutScope
import com.elrino.core.ads.ui.native_.isLoading
import com.google.android.gms.ads.nativead.MediaView
import com.valentinilk.shimmer.shimmer

@Composable
fun NativeAdLayoutScope.MediaView(modifier: Modifier = Modifier) {
    // The 120dp minimum comes first, so the placeholder and the media view share it.
    val modifier = Modifier.requiredSizeIn(minWidth = 120.dp, minHeight = 120.dp).then(modifier)
    val isLoading = adUiState.isLoading()
    if (isLoading) {
        Box(modifier = Modifier.shimmer().background(Color.LightGray).then(modifier))
        return
    }
    // In update the view is assigned before setNativeAd, so the ad binds to this view.
    AndroidView(
        factory = { context ->
            MediaView(context).also { mediaView ->
                nativeAdView.mediaView = mediaView
            }
        },
        modifier = modifier,
        update = { mediaView ->
            nativeAdView.mediaView = mediaView
            adUiState.ad?.value?.let(nativeAdView::setNativeAd)
        },
        onReset = {
            // do nothing
        },
        onRelease = { nativeAdView.mediaView = null },
    )
}
