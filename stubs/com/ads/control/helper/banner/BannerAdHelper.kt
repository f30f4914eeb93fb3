// Stand-in for the Apero SDK's BannerAdHelper. This is a stand-in: it drives one banner slot;
// there is no banner network, so every request ends as "no fill": the slot is hidden and the
// registered callbacks hear onAdFailedToLoad. Nothing is shown.
package com.ads.control.helper.banner

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import com.ads.control.ads.AperoAdCallback
import com.ads.control.ads.wrapper.ApAdError
import com.ads.control.helper.banner.params.BannerAdParam
import com.ads.control.listener.AperoAdCallbackManager

/** Stand-in controller of one banner slot. */
open class BannerAdHelper(
    protected val activity: Activity,
    protected val lifecycleOwner: LifecycleOwner,
    val bannerAdConfig: BannerAdConfig,
) {
    private val callbackManager = AperoAdCallbackManager()
    private var contentView: FrameLayout? = null
    private var preloadKey: String? = null

    fun setBannerContentView(view: FrameLayout): BannerAdHelper = apply { contentView = view }

    fun setEnablePreloadWithKey(enable: Boolean, key: String) {
        preloadKey = if (enable) key else null
    }

    fun registerAdListener(callback: AperoAdCallback) = callbackManager.registerAdListener(callback)

    fun unregisterAdListener(callback: AperoAdCallback) = callbackManager.unregisterAdListener(callback)

    fun requestAds(param: BannerAdParam) {
        when (param) {
            is BannerAdParam.Request -> {
                contentView?.visibility = View.GONE
                callbackManager.invokeAdFailedToLoad(ApAdError.noFill(bannerAdConfig.idAds))
            }
        }
    }
}
