// Stand-in for com.google.android.gms.ads.AdLoader (Google Mobile Ads SDK). This is a stand-in:
// it loads nothing; every load reports "no fill" to the registered AdListener (the older API's
// batch loadAds and forUnifiedNativeAd included).
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

/** Stand-in native ad loader: each load ends in onAdFailedToLoad (no fill). */
public class AdLoader {
    private final String adUnitId;
    private final AdListener adListener;

    private AdLoader(String adUnitId, AdListener adListener) {
        this.adUnitId = adUnitId;
        this.adListener = adListener;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    /** No ad is ever served: the listener hears a no-fill error. */
    public void loadAd(AdRequest adRequest) {
        if (adListener != null) adListener.onAdFailedToLoad(LoadAdError.noFill());
    }

    /** Requests of a batch still to be answered (the older API's loadAds). */
    private int pending;

    /** No ad is ever served: the listener hears one no-fill error per requested ad. */
    public void loadAds(AdRequest adRequest, int maxNumberOfAds) {
        pending = maxNumberOfAds;
        while (pending > 0) {
            pending--;
            if (adListener != null) adListener.onAdFailedToLoad(LoadAdError.noFill());
        }
    }

    /** True while a batch of loadAds has requests left to answer. */
    public boolean isLoading() {
        return pending > 0;
    }

    /** Builds an [AdLoader]. */
    public static class Builder {
        private final Context context;
        private final String adUnitId;
        private AdListener adListener;

        public Builder(Context context, String adUnitId) {
            this.context = context;
            this.adUnitId = adUnitId;
        }

        /** The listener would receive a loaded ad; this stand-in never has one. */
        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            return this;
        }

        /** The older API's native ad listener; this stand-in never has an ad for it. */
        public Builder forUnifiedNativeAd(
                com.google.android.gms.ads.formats.UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
            return this;
        }

        public Builder withNativeAdOptions(com.google.android.gms.ads.formats.NativeAdOptions options) {
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.adListener = listener;
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader(adUnitId, adListener);
        }
    }
}
