package ads

import admodel.NativeAd
import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

/** Ads helper of the legacy View screens: helps the legacy screens. */
object AdsHelper {
    fun getInstance(): AdsHelper = this

    /** Shows [nativeAd] (its headline) in [container] in place of the loading [shimmer]. */
    fun populateNativeAdView(activity: Activity, nativeAd: NativeAd, container: FrameLayout, shimmer: View) {
        val headline = TextView(activity)
        headline.text = nativeAd.headline
        shimmer.visibility = View.GONE
        container.removeAllViews()
        container.addView(headline)
        container.visibility = View.VISIBLE
    }
}
