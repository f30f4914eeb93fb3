package ads

import adsmodel.AdLoadError
import adsmodel.InterstitialAd
import adsmodel.LoadedNativeAd
import admodel.NativeAd

/** Callback of the legacy ad and screen flow; each event is a no-op until overridden. */
abstract class ActivityBase {
    open fun onAdClosed() {}

    open fun onAdFailed(error: AdLoadError?) {}

    open fun onAdLoaded(nativeAd: NativeAd) {}

    open fun onAdClicked() {}

    open fun onInterstitialLoaded(ad: InterstitialAd?) {}

    open fun onAdLoadFailed(error: AdLoadError?) {}

    open fun onAdDismissed() {}

    open fun onNativeAdReady(nativeAd: LoadedNativeAd) {}

    open fun onAdShown() {}

    open fun onAdCompleted() {}

    open fun onAdDisplayed() {}

    open fun onAdLoaded() {}

    open fun onNativeAdLoaded(native: NativeAd) {}
}
