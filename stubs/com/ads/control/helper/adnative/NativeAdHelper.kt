// Stand-in for the Apero SDK's NativeAdHelper. This is a stand-in: it drives one native ad slot
// (shimmer while loading, hide on failure); loads go through the stand-in SDK, which never fills,
// so the slot ends hidden and registered callbacks hear onAdFailedToLoad. Nothing is shown.
package com.ads.control.helper.adnative

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.ads.control.ads.AperoAdCallback
import com.ads.control.helper.AdOptionVisibility
import com.ads.control.helper.adnative.highfloor.NativeAdHighFloorConfig
import com.ads.control.helper.adnative.params.NativeAdParam
import com.ads.control.helper.adnative.params.NativeResult
import com.ads.control.helper.adnative.preload.NativeAdPreload
import com.ads.control.helper.adnative.preload.NativeAdPreloadClientOption
import com.ads.control.helper.adnative.strategy.NativeLoadHighFloorAlternateStrategy
import com.ads.control.helper.adnative.strategy.NativeLoadSingleStrategy
import com.ads.control.helper.adnative.strategy.NativeLoadStrategy
import com.ads.control.listener.AperoAdCallbackManager
import com.google.android.gms.ads.nativead.NativeAd
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Stand-in controller of one native ad slot. */
open class NativeAdHelper(
    protected val context: Context,
    protected val lifecycleOwner: LifecycleOwner,
    val nativeAdConfig: NativeAdConfig,
) {
    private val callbackManager = AperoAdCallbackManager()
    private var contentView: FrameLayout? = null
    private var shimmerView: View? = null
    private var adVisibility: AdOptionVisibility? = null
    private var preloadKey: String? = null
    private var preloadOption = NativeAdPreloadClientOption()
    private var userEnableReload = true
    private var loadJob: Job? = null
    private var loadedResult: NativeResult.Loaded? = null

    /** The ad currently held by the slot, if any. */
    val nativeAd: NativeAd?
        @JvmName("currentNativeAd") get() = loadedResult?.nativeAd

    fun getNativeAd(): NativeAd? = loadedResult?.nativeAd

    open fun getDefaultNativeLoadStrategy(): NativeLoadStrategy {
        val config = nativeAdConfig
        return if (config is NativeAdHighFloorConfig) {
            NativeLoadHighFloorAlternateStrategy(config.idAdHighFloor, config.idAdAllPrice, config.layoutId)
        } else {
            NativeLoadSingleStrategy(config.idAds, config.layoutId)
        }
    }

    fun setNativeContentView(view: FrameLayout): NativeAdHelper = apply { contentView = view }

    fun setShimmerLayoutView(view: View): NativeAdHelper = apply { shimmerView = view }

    fun setFlagUserEnableReload(enable: Boolean) {
        userEnableReload = enable
    }

    fun setEnablePreloadWithKey(enable: Boolean, key: String) {
        preloadKey = if (enable) key else null
    }

    fun setPreloadAdOption(option: NativeAdPreloadClientOption) {
        preloadOption = option
    }

    fun setAdVisibility(visibility: AdOptionVisibility) {
        adVisibility = visibility
    }

    fun registerAdListener(callback: AperoAdCallback) = callbackManager.registerAdListener(callback)

    fun unregisterAdListener(callback: AperoAdCallback) = callbackManager.unregisterAdListener(callback)

    fun requestAds(param: NativeAdParam) {
        when (param) {
            is NativeAdParam.Ready -> onResult(param.nativeResult)
            is NativeAdParam.Request -> {
                if (!nativeAdConfig.canShowAds) {
                    hideSlot()
                    return
                }
                // A preloaded ad is taken before a new load is started.
                val preloaded = preloadKey?.let { NativeAdPreload.getInstance().pollAdNative(it) }
                if (preloaded != null) {
                    onResult(preloaded)
                    return
                }
                loadJob?.cancel()
                shimmerView?.visibility = View.VISIBLE
                loadJob = lifecycleOwner.lifecycleScope.launch {
                    onResult(getDefaultNativeLoadStrategy().loadNativeAdWithStrategy(context))
                }
            }
        }
    }

    /** Stops any load and hides the slot. */
    fun cancel() {
        loadJob?.cancel()
        loadJob = null
        hideSlot()
    }

    private fun onResult(result: NativeResult) {
        shimmerView?.visibility = View.GONE
        when (result) {
            is NativeResult.Loaded -> {
                // The slot keeps the ad; rendering a real ad is outside this stand-in, which never
                // receives one from the stand-in SDK.
                loadedResult = result
            }

            is NativeResult.FailToLoad -> {
                hideSlot()
                result.error?.let { callbackManager.invokeAdFailedToLoad(it) }
            }
        }
    }

    private fun hideSlot() {
        shimmerView?.visibility = View.GONE
        contentView?.visibility = when (adVisibility) {
            AdOptionVisibility.INVISIBLE -> View.INVISIBLE
            null -> View.GONE
        }
    }
}
