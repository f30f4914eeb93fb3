package adcontrol

import adtypes.InterstitialAdWrapper
import android.app.Activity

/**
 * Ad controller of the legacy View screens. No ad network answers here: banners and interstitials
 * get no fill, so an interstitial is never handed to [AdCallback.onInterstitialLoaded].
 */
object AdController {
    fun getInstance(): AdController = this

    /** Asks for a banner; none fills, so nothing is placed. */
    fun loadBanner(activity: Activity, adUnitId: String) {}

    /** Asks for an interstitial; none fills, so [callback] never receives one. */
    fun loadInterstitial(activity: Activity, adUnitId: String, callback: AdCallback) {}

    /** Shows [ad] if it is loaded (none ever is); the flow then goes on through [AdCallback.onNextAction]. */
    fun showInterstitial(activity: Activity, ad: InterstitialAdWrapper, callback: AdCallback, reload: Boolean) {
        callback.onNextAction()
    }
}
