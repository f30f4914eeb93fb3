package admob

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

/** App settings of the legacy View screens: their ad requests and whether an interstitial is ready. */
object AppSettings {
    fun getInstance(): AppSettings = this

    /** Whether an interstitial is loaded and may be shown. */
    var interstitialReady = false
        private set

    fun setInterstitialReady(ready: Boolean) {
        interstitialReady = ready
    }

    fun buildAdRequest(): AdRequest = AdmobManager.getInstance().getAdRequest()

    fun populateNativeAdView(nativeAd: NativeAd, adView: NativeAdView) =
        AdmobManager.getInstance().populateNativeAdView(nativeAd, adView)
}
