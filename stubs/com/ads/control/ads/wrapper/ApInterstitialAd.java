// Stand-in for the Apero ad SDK's ApInterstitialAd wrapper. This is a stand-in: the stand-in
// SDK never creates one, since no interstitial is ever loaded.
package com.ads.control.ads.wrapper;

import com.google.android.gms.ads.InterstitialAd;

/** Stand-in interstitial wrapper around a (never loaded) interstitial ad. */
public class ApInterstitialAd {
    private final InterstitialAd interstitialAd;

    public ApInterstitialAd(InterstitialAd interstitialAd) {
        this.interstitialAd = interstitialAd;
    }

    public InterstitialAd getInterstitialAd() {
        return interstitialAd;
    }

    public boolean isReady() {
        return false;
    }
}
