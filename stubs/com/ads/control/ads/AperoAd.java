// Stand-in for the Apero ad SDK's AperoAd entry point. This is a stand-in: it loads nothing,
// every load reports "no fill" and nothing is ever shown.
package com.ads.control.ads;

import android.content.Context;

import com.ads.control.ads.wrapper.ApAdError;
import com.ads.control.ads.wrapper.ApInterstitialAd;

/** Stand-in ad SDK facade: reports failure for every load so the app's no-ad paths run. */
public class AperoAd {
    private static volatile AperoAd instance;

    private boolean showMessageTester = false;
    private boolean adsNetworkInitialized = false;

    public static AperoAd getInstance() {
        if (instance == null) {
            synchronized (AperoAd.class) {
                if (instance == null) instance = new AperoAd();
            }
        }
        return instance;
    }

    /** Marks the ad network as initialised; there is no network behind this stand-in. */
    public void initAdsNetwork() {
        adsNetworkInitialized = true;
    }

    public boolean isAdsNetworkInitialized() {
        return adsNetworkInitialized;
    }

    public void setShowMessageTester(boolean showMessageTester) {
        this.showMessageTester = showMessageTester;
    }

    public boolean isShowMessageTester() {
        return showMessageTester;
    }

    /** Loads nothing: the callback is told at once that no ad was filled. */
    public void getInterstitialAds(Context context, String adUnitId, AperoAdCallback callback) {
        if (callback != null) callback.onAdFailedToLoad(ApAdError.noFill(adUnitId));
    }

    /** Loads no rewarded ad: the callback is told at once that no ad was filled. */
    public void getRewardAd(Context context, String adUnitId, AperoAdCallback callback) {
        if (callback != null) callback.onAdFailedToLoad(ApAdError.noFill(adUnitId));
    }

    /** Shows nothing: the caller's flow goes on through onNextAction. */
    public void forceShowInterstitial(Context context, ApInterstitialAd interstitialAd, AperoAdCallback callback) {
        if (callback != null) callback.onNextAction();
    }
}
