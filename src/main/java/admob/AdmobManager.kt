package admob

import android.view.View
import android.widget.TextView
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

/** Admob manager of the legacy View screens: holds their ad and feature switches (on unless set off with setFlag). */
object AdmobManager {
    private val flags = mutableMapOf<String, Boolean>()

    /** Sets the flag behind one of the is/can/use checks, keyed by its snake-case name. */
    fun setFlag(key: String, value: Boolean) {
        flags[key] = value
    }

    private val values = mutableMapOf<String, Any?>()

    fun getInstance(): AdmobManager = this

    fun setAppResumeEnabled(enabled: Boolean) {
        flags["app_resume_enabled"] = enabled
    }

    fun getAdRequest(): AdRequest = AdRequest.Builder().build()

    /** Puts the ad's texts into the view's text views and binds the ad to the view. */
    fun populateNativeAdView(nativeAd: NativeAd, adView: NativeAdView) {
        (adView.headlineView as? TextView)?.text = nativeAd.headline
        (adView.bodyView as? TextView)?.text = nativeAd.body
        (adView.callToActionView as? TextView)?.text = nativeAd.callToAction
        adView.advertiserView?.visibility = if (nativeAd.advertiser == null) View.GONE else View.VISIBLE
        adView.setNativeAd(nativeAd)
    }
}
