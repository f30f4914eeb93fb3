/*
 * Native ad helper that overrides the default load strategy, so loads go through
 * NativeOnboardingLoadStrategy. That strategy can reuse the splash screen's cached native ad,
 * built from this helper's nativeAdConfig.
 */
package com.zenbenix.simplescan.scanpdf.ui.ads

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.ads.control.helper.adnative.NativeAdConfig
import com.ads.control.helper.adnative.NativeAdHelper
import com.ads.control.helper.adnative.strategy.NativeLoadStrategy

class NativeOnboardingHelper(
    context: Context,
    nativeAdConfig: NativeAdConfig,
    lifecycleOwner: LifecycleOwner
) :
    NativeAdHelper(context, lifecycleOwner, nativeAdConfig) {

    override fun getDefaultNativeLoadStrategy(): NativeLoadStrategy {
        return NativeOnboardingLoadStrategy(nativeAdConfig)
    }
}
