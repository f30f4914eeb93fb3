package ads

import admodel.AdLoadError
import admodel.NativeAd
import adsmodel.InterstitialAd
import adsmodel.LoadedNativeAd
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

/**
 * Stand-in for the ad SDK's controller the legacy View screens load their ads through. No ad ever
 * fills here: each load reports its failure to the callback, so the screens take their no-ad
 * paths, and a show call with nothing to show completes at once.
 */
object AdController {
    @get:JvmName("instanceValue")
    val instance: AdController get() = this

    @JvmStatic
    fun getInstance(): AdController = this

    fun instance(): AdController = this

    /** Requests a banner for [context]'s screen: none fills. */
    @JvmOverloads
    fun loadBanner(context: Context, adUnitId: String?, callback: ActivityBase? = null) {
        callback?.let { fail(it, adUnitId) }
    }

    fun showBanner(context: Context, adUnitId: String?) {
        loadBanner(context, adUnitId)
    }

    /** Requests a native ad drawn with [layoutId]: none fills. */
    fun loadNativeAd(context: Context, adUnitId: String?, layoutId: Int, callback: ActivityBase) {
        fail(callback, adUnitId)
    }

    /** Requests an interstitial: none fills, so the callback holds no ad. */
    fun loadInterstitial(context: Context, adUnitId: String?, callback: ActivityBase) {
        fail(callback, adUnitId)
        callback.onInterstitialLoaded(null)
    }

    /** Shows a loaded interstitial; none ever is, so the ad counts as done at once. */
    fun showInterstitial(context: Context, ad: InterstitialAd?, callback: ActivityBase, reload: Boolean = false) {
        callback.onAdCompleted()
    }

    /** Puts the ad's texts into [container] in place of its loading [placeholder]. */
    fun showNativeAd(context: Context, nativeAd: NativeAd, container: FrameLayout, placeholder: View) {
        placeholder.visibility = View.GONE
        container.removeAllViews()
        container.addView(TextView(context).apply { text = listOf(nativeAd.headline, nativeAd.body, nativeAd.callToAction).filter { it.isNotEmpty() }.joinToString("\n") })
        container.visibility = View.VISIBLE
    }

    fun populateNativeAd(context: Context, nativeAd: NativeAd, container: FrameLayout, placeholder: View) {
        showNativeAd(context, nativeAd, container, placeholder)
    }

    /** As above, for an ad handed over in a [LoadedNativeAd]; nothing is shown when it holds none. */
    fun populateNativeAd(context: Context, nativeAd: LoadedNativeAd, container: FrameLayout, placeholder: View) {
        nativeAd.nativeAd?.let { showNativeAd(context, it, container, placeholder) }
    }

    fun bindNativeAd(context: Context, nativeAd: NativeAd, container: FrameLayout, placeholder: View) {
        showNativeAd(context, nativeAd, container, placeholder)
    }

    private fun fail(callback: ActivityBase, adUnitId: String?) {
        val error = AdLoadError(3, "No fill for $adUnitId")
        callback.onAdFailed(error)
        callback.onAdLoadFailed(error)
    }
}
