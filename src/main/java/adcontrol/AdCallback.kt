package adcontrol

import adtypes.InterstitialAdWrapper

/** Callback of the legacy ad and screen flow; each event is a no-op until overridden. */
abstract class AdCallback {
    open fun onInterstitialLoaded(mInterstitialAd: InterstitialAdWrapper?) {}

    open fun onAdClicked() {}

    open fun onNextAction() {}

    open fun onAdImpression() {}
}
