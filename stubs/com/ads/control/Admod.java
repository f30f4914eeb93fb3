// Stand-in for the older ad SDK's Admod facade (com.ads.control.Admod: AdMob banners, natives and
// interstitials). This is a stand-in: no ad ever fills. Loads report "no fill" to the callback,
// interstitials stay unloaded, and a show call with nothing to show closes at once (onAdClosed),
// so the app's flow after the ad goes on.
package com.ads.control;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ads.control.funtion.AdCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.util.ArrayList;
import java.util.List;

/** Stand-in ad facade: nothing loads, nothing shows. */
public class Admod {
    private static volatile Admod instance;

    private final List<String> testDevices = new ArrayList<>();
    private boolean openActivityAfterShowInterAds;
    private InterstitialAd mInterstitialSplash;

    public static Admod getInstance() {
        if (instance == null) {
            synchronized (Admod.class) {
                if (instance == null) instance = new Admod();
            }
        }
        return instance;
    }

    /** Keeps the test device ids; there is no ad service to start. */
    public void init(Context context, List<String> testDeviceList) {
        testDevices.clear();
        if (testDeviceList != null) testDevices.addAll(testDeviceList);
    }

    public void setOpenActivityAfterShowInterAds(boolean openActivityAfterShowInterAds) {
        this.openActivityAfterShowInterAds = openActivityAfterShowInterAds;
    }

    public AdRequest getAdRequest() {
        return new AdRequest.Builder().build();
    }

    /** An interstitial for the unit, asked to load: it gets no fill and stays unloaded. */
    public InterstitialAd getInterstitalAds(Context context, String adUnitId) {
        InterstitialAd interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(adUnitId);
        interstitialAd.loadAd(getAdRequest());
        return interstitialAd;
    }

    /** The splash interstitial gets no fill: the callback hears the failure. */
    public void loadSplashInterstitalAds(Context context, String adUnitId, long timeout, AdCallback adCallback) {
        mInterstitialSplash = getInterstitalAds(context, adUnitId);
        if (adCallback != null) adCallback.onAdFailedToLoad(noFill());
    }

    public boolean interstialSplashLoead() {
        return mInterstitialSplash != null && mInterstitialSplash.isLoaded();
    }

    public InterstitialAd getmInterstitialSplash() {
        return mInterstitialSplash;
    }

    /** Shows a loaded interstitial; none ever is, so the ad counts as closed at once. */
    public void forceShowInterstitial(Context context, InterstitialAd interstitialAd, AdCallback adCallback) {
        if (interstitialAd != null && interstitialAd.isLoaded()) interstitialAd.show();
        if (adCallback != null) adCallback.onAdClosed();
    }

    /** As forceShowInterstitial, after the given wait for a loading ad; there is none to wait for. */
    public void showInterstitialAdByTimes(Context context, InterstitialAd interstitialAd, AdCallback adCallback, int timeDelay) {
        forceShowInterstitial(context, interstitialAd, adCallback);
    }

    /** No banner fills: the callback hears the failure. */
    public void loadBanner(Activity activity, String adUnitId, AdCallback adCallback) {
        if (adCallback != null) adCallback.onAdFailedToLoad(noFill());
    }

    /** No native ad fills, so nothing is placed in the screen. */
    public void loadNative(Activity activity, String adUnitId) {}

    /** No native ad fills: the callback hears the failure. */
    public void loadUnifiedNativeAd(Context context, String adUnitId, AdCallback adCallback) {
        if (adCallback != null) adCallback.onAdFailedToLoad(noFill());
    }

    /** Puts the ad's texts and icon into the view's asset views and binds the ad to the view. */
    public void populateUnifiedNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        if (nativeAd == null || adView == null) return;
        setText(adView.getHeadlineView(), nativeAd.getHeadline());
        setText(adView.getBodyView(), nativeAd.getBody());
        setText(adView.getCallToActionView(), nativeAd.getCallToAction());
        setText(adView.getAdvertiserView(), nativeAd.getAdvertiser());
        View iconView = adView.getIconView();
        if (iconView instanceof ImageView) {
            if (nativeAd.getIcon() == null) {
                iconView.setVisibility(View.GONE);
            } else {
                ((ImageView) iconView).setImageDrawable(nativeAd.getIcon().getDrawable());
                iconView.setVisibility(View.VISIBLE);
            }
        }
        adView.setNativeAd(nativeAd);
    }

    private static void setText(View view, String text) {
        if (!(view instanceof TextView)) return;
        if (text == null) {
            view.setVisibility(View.INVISIBLE);
        } else {
            ((TextView) view).setText(text);
            view.setVisibility(View.VISIBLE);
        }
    }

    private static LoadAdError noFill() {
        return new LoadAdError(LoadAdError.ERROR_CODE_NO_FILL, "No fill.", "com.google.android.gms.ads");
    }
}
