/*
 * Builds one onboarding pager item from fixed composable lambdas that reference each other.
 * `lambda-5` renders the first onboarding page; its bottom ad slot is `lambda-3`, which wraps
 * `PreviewNativeAdLayout` around `lambda-2`; its placeholder is the empty `lambda-4`.
 */
package com.zenbenix.simplescan.scanpdf.ui.onboarding

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import com.elrino.core.ads.ui.native_.NativeAdLayoutScope
import com.elrino.core.ads.ui.native_.NativeAdUiState
import com.elrino.core.ads.ui.native_.PreviewNativeAdLayout
import com.zenbenix.simplescan.scanpdf.R
import com.zenbenix.simplescan.scanpdf.ui.ads.AdUnitManager
import com.zenbenix.simplescan.scanpdf.ui.onboarding.component.OnboardingNativeAd
import com.zenbenix.simplescan.scanpdf.ui.onboarding.model.OnBoardingData

object ComposableSingletons {
    // Empty column content
    internal val `lambda-1` : @Composable() (ColumnScope.() -> Unit) = @Composable { 
        
    }
    /**
     * Ad layout content that draws `OnboardingNativeAd`; it never reads the `NativeAdUiState` it
     * receives.
     */
    internal val `lambda-2` : @Composable() (NativeAdLayoutScope.(NativeAdUiState) -> Unit) = @Composable {
        OnboardingNativeAd()
    }
    /**
     * Must be declared after `lambda-2`, since it reads that field when it runs.
     */
    internal val `lambda-3` : @Composable() (ColumnScope.() -> Unit) = @Composable { 
        PreviewNativeAdLayout(content = `lambda-2`)
    }
    // Empty column content
    internal val `lambda-4` : @Composable() (ColumnScope.() -> Unit) = @Composable { 
        
    }
    /**
     * Uses the `TUTORIAL_2` native ad unit for the first page's text and image.
     */
    internal val `lambda-5` : @Composable() (() -> Unit) = @Composable {  ->
        OnBoardingPagerItem(
          data = OnBoardingData(
            title = R.string.title_onboard_1,
            content = R.string.content_onboard_1,
            image = R.drawable.img_onboard,
            adUnitId = AdUnitManager.Native.TUTORIAL_2
          ),
          bottomNativeAd = `lambda-3`,
          placeholderContent = `lambda-4`
        )
    }
}
