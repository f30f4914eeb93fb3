/*
 * Shows the native ad's advertiser name as ShimmerText inside a NativeAdLayoutScope and hands the
 * element to nativeAdView as its advertiser view through NativeAdElementDelegate.
 */
package com.elrino.core.ads.ui.native_.component

import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import com.elrino.core.ads.ui.native_.NativeAdLayoutScope

@Composable
fun NativeAdLayoutScope.Advertiser(
    modifier: Modifier = Modifier,
    maxLines: Int = 1,
    style: TextStyle = LocalTextStyle.current
) {
    // Nothing to show once the ad has loaded without an advertiser
    if (adUiState.isReady && adUiState.advertiser == null) return
    NativeAdElementDelegate(
        { nativeAdView.setAdvertiserView(it) }
    ) {
        // Before the ad is ready, advertiser may still be null, and that null is passed to
        // ShimmerText instead of being skipped.
        ShimmerText(
            text = adUiState.advertiser,
            modifier = modifier,
            maxLines = maxLines,
            style = style
        )
    }
}
