package com.zenbenix.simplescan.scanpdf.activity.main

import com.zenbenix.simplescan.scanpdf.MainApplication

/**
 * Stores each loaded interstitial, including null, in the application's ad holder.
 */
class InterstitialCallback : r.b_2() {
    override fun h(result: s.c_2?) {
        super.h(result)
        val mainApplication = MainApplication.getInstance()
        mainApplication!!.getAdHolder()!!.setInterstitialAd(result)
    }
}
