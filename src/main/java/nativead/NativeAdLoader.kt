package nativead

import admob.AdmobManager
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

/**
 * Loads one native ad of [config] into a container: the shimmer shows while it loads, a loaded ad
 * replaces it in the ad layout, and without an ad both are hidden. Per [config], a return to the
 * screen asks again.
 */
class NativeAdLoader(
    private val activity: Activity,
    owner: LifecycleOwner,
    private val config: NativeAdConfig,
) {
    private var shimmer: View? = null
    private var container: FrameLayout? = null
    private var lastRequest: AdRequest? = null
    private var loaded = false
    private var currentAd: NativeAd? = null

    init {
        owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                val request = lastRequest ?: return
                if (config.refreshOnResume || (config.autoLoadOnResume && !loaded)) load(request)
            }
        })
    }

    fun withShimmer(shimmerContainer: View): NativeAdLoader {
        shimmer = shimmerContainer
        return this
    }

    fun into(container: FrameLayout): NativeAdLoader {
        this.container = container
        return this
    }

    fun load(request: AdRequest) {
        lastRequest = request
        shimmer?.visibility = View.VISIBLE
        AdLoader.Builder(activity, config.adUnitId)
            .forNativeAd { nativeAd ->
                val adView = NativeAdView(activity)
                LayoutInflater.from(activity).inflate(config.adLayoutId, adView, true)
                AdmobManager.getInstance().populateNativeAdView(nativeAd, adView)
                loaded = true
                shimmer?.visibility = View.GONE
                container?.removeAllViews()
                currentAd?.destroy()
                currentAd = nativeAd
                container?.addView(adView)
                container?.visibility = View.VISIBLE
            }
            .withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    shimmer?.visibility = View.GONE
                    container?.visibility = View.GONE
                }
            })
            .build()
            .loadAd(request)
    }
}
