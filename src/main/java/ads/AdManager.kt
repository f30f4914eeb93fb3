package ads

import android.app.Activity
import android.content.Context
import admodel.AdRequestInfo

/** Ad manager of the legacy View screens: helps the legacy screens. */
object AdManager {
    fun getInstance(): AdManager = this

    /**
     * Shows the interstitial requested by [adRequestInfo] over [activity]. No ad ever fills in this
     * app's ad stand-in, so there is nothing to show: [callback] hears at once that the ad closed
     * and the screen's flow goes on.
     */
    fun showInterstitial(activity: Activity, adRequestInfo: AdRequestInfo?, callback: InterstitialCallback, showLoading: Boolean) {
        callback.onAdClosed()
    }


}
