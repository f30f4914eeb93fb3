package com.elrino.firstopen.core.ads

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.ads.control.ads.AperoAd
import com.ads.control.ads.AperoAdCallback
import com.ads.control.ads.wrapper.ApInterstitialAd

/** The ad SDK calls of the first-open flow. */
object FOAdsSDK {
    fun loadInterstitial(context: Context, adUnitId: String, callback: AperoAdCallback) {
        AperoAd.getInstance().getInterstitialAds(context, adUnitId, callback)
    }

    /** Shows [interstitialAd]; [enableShowLoading] asks for the SDK's loading screen before it. */
    fun showInterstitial(
        activity: AppCompatActivity,
        interstitialAd: ApInterstitialAd,
        callback: AperoAdCallback,
        enableShowLoading: Boolean,
    ) {
        AperoAd.getInstance().forceShowInterstitial(activity, interstitialAd, callback)
    }
}
