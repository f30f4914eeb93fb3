/*
 * Stores each loaded interstitial in the application's adHolder, where
 * MainV2Activity.showAppOpenAd looks before loading another one.
 */
package com.zenbenix.simplescan.scanpdf.activity.main

import ads.ActivityBase
import adsmodel.InterstitialAd
import com.zenbenix.simplescan.scanpdf.MainApplication

class InterstitialCallback : ActivityBase() {
    override fun onInterstitialLoaded(result: InterstitialAd?) {
        super.onInterstitialLoaded(result)
        val mainApplication = MainApplication.getInstance()
        mainApplication!!.adHolder!!.interstitialAd = result
    }
}
