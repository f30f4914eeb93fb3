/*
 * Shows a native ad's call-to-action text inside the ad layout scope and registers its element
 * with the scope's nativeAdView as the call-to-action view. The styling parameters go straight to
 * ShimmerText, and onClick goes to NativeAdElementDelegate.
 */
package com.elrino.core.ads.ui.native_.component

import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import com.elrino.core.ads.ui.native_.NativeAdLayoutScope

@Composable
fun NativeAdLayoutScope.CallToAction(
    modifier: Modifier = Modifier,
    maxLines: Int = 1,
    style: TextStyle = LocalTextStyle.current,
    shape: Shape = RectangleShape,
    textAllCaps: Boolean = false,
    gradient: Boolean = false,
    onClick: () -> Unit = {}
) {
    NativeAdElementDelegate(
        onBindDelegate = {
            nativeAdView.callToActionView = it
        },
        onClick = onClick
    ) {
        // The text comes from the scope's adUiState, not from a parameter, so callers can style it
        // but cannot replace it.
        val cta = adUiState.cta
        ShimmerText(
            text = cta,
            modifier = modifier,
            maxLines = maxLines,
            style = style,
            shape = shape,
            textAllCaps = textAllCaps,
            gradient = gradient
        )
    }
}
