// Stand-in for com.google.android.gms.ads.AdListener (Google Mobile Ads SDK). This is a stand-in:
// a callback base class whose methods do nothing unless overridden.
package com.google.android.gms.ads;

/** Stand-in ad lifecycle listener. */
public abstract class AdListener {
    public void onAdClicked() {}

    public void onAdClosed() {}

    public void onAdFailedToLoad(LoadAdError adError) {}

    public void onAdImpression() {}

    public void onAdLoaded() {}

    public void onAdOpened() {}

    public void onAdSwipeGestureClicked() {}
}
