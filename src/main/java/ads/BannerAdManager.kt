package ads

import android.app.Activity

/** Banner ad manager of the legacy View screens: helps the legacy screens. */
object BannerAdManager {
    fun getInstance(): BannerAdManager = this

    /**
     * Loads the banner [adUnitId] for [activity]. No ad ever fills in this app's ad stand-in: nothing
     * is loaded, so [callback] never hears of a loaded banner.
     */
    fun loadBanner(activity: Activity, adUnitId: String, callback: AdCallback) {
    }


}
