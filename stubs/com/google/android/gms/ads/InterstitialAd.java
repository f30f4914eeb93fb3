// Stand-in for com.google.android.gms.ads.InterstitialAd (Google Mobile Ads SDK, old API). This
// is a stand-in: an interstitial that never loads and never shows.
package com.google.android.gms.ads;

import android.content.Context;

/** Stand-in interstitial ad: never loaded. */
public class InterstitialAd {
    private final Context context;
    private String adUnitId;
    private AdListener adListener;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /** No fill: the listener hears the failure. */
    public void loadAd(AdRequest adRequest) {
        if (adListener != null) adListener.onAdFailedToLoad(LoadAdError.noFill());
    }

    public boolean isLoaded() {
        return false;
    }

    /** Never shows anything. */
    public void show() {}
}
