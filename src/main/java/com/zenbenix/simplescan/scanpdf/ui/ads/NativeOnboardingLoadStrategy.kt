/*
 * Chooses where an onboarding native ad comes from. A high-floor config tries the high-floor unit
 * first, then the splash's cached native ad, then the all-price unit. Any other config takes the
 * cached ad or loads its single unit.
 */
package com.zenbenix.simplescan.scanpdf.ui.ads

import android.content.Context
import com.ads.control.helper.adnative.NativeAdConfig
import com.ads.control.helper.adnative.highfloor.NativeAdHighFloorConfig
import com.ads.control.helper.adnative.params.NativeResult
import com.ads.control.helper.adnative.strategy.NativeLoadStrategy

class NativeOnboardingLoadStrategy(private val adNativeConfig: NativeAdConfig) :
    NativeLoadStrategy() {

    override suspend fun loadNativeAdWithStrategy(context: Context): NativeResult {
        val pattern = adNativeConfig
        when (pattern) {
            is NativeAdHighFloorConfig -> {
                val loadNativeAd = loadNativeAd(
                    context, pattern.idAdHighFloor, pattern.layoutId, true
                )
                // getOrNull gives null when the high-floor load fails, which starts the fallback
                // chain; a cached splash ad is preferred over a second network load.
                return loadNativeAd.getOrNull()
                    ?: (SplashInterstitialAdManager.interstitialNativeAdSplashCached
                        ?: loadNativeAd(context, pattern.idAdAllPrice, pattern.layoutId))
            }

            else -> {
                // The shared cache is read on each call, so a cached splash ad, if present, is
                // returned instead of loading idAds.
                return SplashInterstitialAdManager.interstitialNativeAdSplashCached
                    ?: loadNativeAd(context, adNativeConfig.idAds, adNativeConfig.layoutId)
            }
        }
    }
}
