// Stand-in for the older ad SDK's AdCallback (com.ads.control.funtion). This is a stand-in: the
// callback base class the app extends to hear about ads; its methods do nothing unless overridden.
package com.ads.control.funtion;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

/** Stand-in ad callback: every event is a no-op until the app overrides it. */
public class AdCallback {
    public void onAdClosed() {}

    public void onAdClicked() {}

    public void onAdLoaded() {}

    /** A failed load, by error code. */
    public void onAdFailedToLoad(int errorCode) {}

    /** A failed load, by error; also heard by the error-code form. */
    public void onAdFailedToLoad(LoadAdError adError) {
        onAdFailedToLoad(adError.getCode());
    }

    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {}

    /** There was no loaded ad to show. */
    public void onAdFailedToShow() {}
}
