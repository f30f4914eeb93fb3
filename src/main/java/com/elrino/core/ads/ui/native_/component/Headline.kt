/*
 * Shows a native ad's headline in the ad layout scope and registers its element with nativeAdView
 * as the headline view. Unlike CallToAction, it offers no click, shape, caps or gradient options.
 */
package com.elrino.core.ads.ui.native_.component

import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import com.elrino.core.ads.ui.native_.NativeAdLayoutScope

@Composable
fun NativeAdLayoutScope.Headline(
    modifier: Modifier = Modifier,
    maxLines: Int = 1,
    style: TextStyle = LocalTextStyle.current
) {
    NativeAdElementDelegate(
        onBindDelegate = {
            nativeAdView.headlineView = it
        }
    ) {
        val headline = adUiState.headline
        ShimmerText(
            text = headline,
            modifier = modifier,
            maxLines = maxLines,
            style = style,
        )
    }
}
