/*
 * Shows the native ad's body as ShimmerText, two lines by default, registered with nativeAdView as
 * its body view.
 */
package com.elrino.core.ads.ui.native_.component

import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import com.elrino.core.ads.ui.native_.NativeAdLayoutScope

@Composable
fun NativeAdLayoutScope.Body(
    modifier: Modifier = Modifier,
    maxLines: Int = 2,
    style: TextStyle = LocalTextStyle.current
) {
    NativeAdElementDelegate(
        { nativeAdView.setBodyView(it) }
    ) {
        // Unlike Advertiser, there is no early return, so this renders even when the loaded ad has
        // no body.
        ShimmerText(
            text = adUiState.body,
            modifier = modifier,
            maxLines = maxLines,
            style = style
        )
    }
}
