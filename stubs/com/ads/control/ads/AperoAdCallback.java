// Stand-in for the Apero ad SDK's AperoAdCallback. This is a stand-in: a plain callback base
// class whose methods do nothing unless the app overrides them.
package com.ads.control.ads;

import com.ads.control.ads.wrapper.ApAdError;
import com.ads.control.ads.wrapper.ApInterstitialAd;

/** Stand-in ad event callback; the stand-in SDK calls onAdFailedToLoad / onNextAction only. */
public class AperoAdCallback {
    public void onNextAction() {}

    public void onAdClosed() {}

    public void onAdFailedToLoad(ApAdError adError) {}

    public void onAdFailedToShow(ApAdError adError) {}

    public void onAdLoaded() {}

    public void onInterstitialLoad(ApInterstitialAd interstitialAd) {}

    public void onAdClicked() {}

    public void onAdImpression() {}
}
