/*
 * Holds one composable lambda, created once, that draws FileHomeNativeAd inside a native ad layout
 * and ignores the NativeAdUiState it receives.
 */
package com.zenbenix.simplescan.scanpdf.ui.home

import androidx.compose.runtime.Composable
import com.elrino.core.ads.ui.native_.NativeAdLayoutScope
import com.elrino.core.ads.ui.native_.NativeAdUiState

@Suppress("ktlint:standard:property-naming")
internal object ComposableSingletonsFileHomeNativeAd {
    internal val `lambda-1`: @Composable NativeAdLayoutScope.(NativeAdUiState) -> Unit =
        {
            FileHomeNativeAd()
        }
}
