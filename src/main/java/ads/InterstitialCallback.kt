/*
 * Carries ad events to a screen as open methods that do nothing by default, so a subclass
 * overrides only those it uses. InterstitialManager, for one, reports a failure and then
 * onNextAction so the flow goes on.
 */
package ads

import admodel.AdError
import admodel.AdRequestInfo
import admodel.InterstitialError
import admodel.NativeAdData
import admodel.NativeAdItem
import admodel.InterstitialReason

/** Callback of the legacy ad and screen flow; each event is a no-op until overridden. */
abstract class InterstitialCallback {
    open fun onNextAction() {}

    open fun onAdFailedToLoad(p0: InterstitialError) {}

    open fun onAdSplashReady() {}

    open fun onAdClosed() {}

    open fun onAdFailedToShow(reason: InterstitialError) {}

    open fun onAdClicked() {}

    open fun onFallbackAdSplashReady() {}

    open fun onInterstitialLoad(reason: InterstitialReason) {}

    open fun onAdRequest(adRequestInfo: AdRequestInfo?) {}

    open fun onNativeAdLoaded(nativeAdData: NativeAdData) {}

    open fun onAdFailed(adError: AdError?) {}

    open fun onAdShown() {}

    open fun onNativeAdLoaded(ad: NativeAdItem) {}
}
