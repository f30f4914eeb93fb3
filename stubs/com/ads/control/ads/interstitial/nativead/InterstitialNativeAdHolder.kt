// Stand-in for the Apero ad SDK's InterstitialNativeAdHolder. This is a stand-in: loads give
// no ad ("no fill") and a show request only moves the caller on through onNextAction.
package com.ads.control.ads.interstitial.nativead

import android.app.Activity
import com.ads.control.ads.AperoAdCallback
import com.ads.control.helper.adnative.NativeAdConfig
import com.ads.control.helper.adnative.strategy.NativeLoadSingleStrategy
import com.ads.control.helper.adnative.params.NativeResult

/** Stand-in loader/presenter of full-screen native ads; nothing ever loads or shows. */
object InterstitialNativeAdHolder {
    /** Returns null when no native ad was filled, which is always the case here. */
    suspend fun loadInterstitialNativeAd(
        activity: Activity,
        adUnitName: String,
        nativeAdConfig: NativeAdConfig,
    ): InterstitialNativeAd? {
        if (!nativeAdConfig.canShowAds) return null
        val result = NativeLoadSingleStrategy(nativeAdConfig.idAds, nativeAdConfig.layoutId)
            .loadNativeAdWithStrategy(activity)
        return (result as? NativeResult.Loaded)?.let { InterstitialNativeAd(adUnitName, it) }
    }

    /** Shows nothing; the caller's flow continues through onNextAction. */
    fun showInterstitialNativeAd(
        activity: Activity,
        interstitialNativeAd: InterstitialNativeAd,
        activityClass: Class<out InterstitialNativeAdActivity>,
        callback: AperoAdCallback,
    ) {
        callback.onNextAction()
    }
}
