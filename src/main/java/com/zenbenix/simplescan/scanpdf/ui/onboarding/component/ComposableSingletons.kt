/*
 * Holds two fixed native ad layout lambdas for onboarding; each ignores its NativeAdUiState
 * argument and always draws the same composable.
 */
package com.zenbenix.simplescan.scanpdf.ui.onboarding.component

import androidx.compose.runtime.Composable
import com.elrino.core.ads.ui.native_.NativeAdLayoutScope
import com.elrino.core.ads.ui.native_.NativeAdUiState

object ComposableSingletons {
    internal val lambda1: @Composable NativeAdLayoutScope.(NativeAdUiState) -> Unit = { state ->
        OnboardingNativeAdFullScreen()
    }
    internal val lambda2: @Composable NativeAdLayoutScope.(NativeAdUiState) -> Unit = { state ->
        OnboardingNativeMetaAd3()
    }
}
