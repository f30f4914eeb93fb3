/*
 * Holds two interstitial ads, one for after an image is done and one for viewing a file, which
 * code sharing this object sets and reads through its accessors. The two loaded checks return
 * false while the matching ad is still unset, instead of failing on null.
 */
package com.zenbenix.simplescan.scanpdf;

import com.google.android.gms.ads.InterstitialAd;

public class StorageCommon {

    private InterstitialAd doneImageInterstitial;

    public InterstitialAd getDoneImageInterstitial() {
        return doneImageInterstitial;
    }

    public InterstitialAd getViewFileInterstitial() {
        return viewFileInterstitial;
    }

    public boolean interDoneImageIsLoaded() {
        if (doneImageInterstitial == null)
            return false;
        return doneImageInterstitial.isLoaded();
    }

    public boolean interViewFileIsLoaded() {
        if (viewFileInterstitial == null)
            return false;
        return viewFileInterstitial.isLoaded();
    }

    public void setDoneImageInterstitial(InterstitialAd doneImageInterstitial) {
        this.doneImageInterstitial = doneImageInterstitial;
    }

    public void setViewFileInterstitial(InterstitialAd viewFileInterstitial) {
        this.viewFileInterstitial = viewFileInterstitial;
    }

    private InterstitialAd viewFileInterstitial;
}
