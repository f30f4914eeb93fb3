package g

import android.content.Context

/** Ads manager of the legacy View screens: helps the legacy screens. */
object AdsManager {
    fun getInstance(): AdsManager = this

    /** Requests a rewarded ad; none fills here, so there is no ad to keep. */
    fun loadRewardAd(context: Context, adUnitId: String?, callback: AdCallback): Any? = null

    /** Requests a banner for [context]'s screen: see [AdController.loadBanner]. */
    fun loadBanner(context: Context, adUnitId: String?) {
        AdController.loadBanner(context, adUnitId)
    }

    /** Shows the rewarded ad [rewardAd]; with none loaded it fails to show and earns nothing. */
    fun showRewardAd(context: Context, rewardAd: Any?, callback: AdCallback) {
        callback.onAdFailedToShow(h.AdError(3, "No rewarded ad loaded"))
    }


}
