package com.elrino.firstopen.template1

import android.view.View
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import com.ads.control.helper.adnative.NativeAdConfig
import com.ads.control.helper.adnative.NativeAdHelper
import com.ads.control.helper.adnative.params.NativeAdParam
import com.elrino.firstopen.ad.nativead.FONativeLoadStrategy

/** The configs of the first-open screens now showing; the splash sets them when it opens them. */
internal object FOFirstOpenScreens {
    var uiConfig: FOTemplateUiConfig? = null
    var adConfig: FOTemplateAdConfig? = null
}

/**
 * Loads the native ad of [foNative] into [adView], trying its units in [FONativeLoadStrategy]'s
 * order; [shimmer] shows while it loads, and the slot hides when no ad loads.
 */
internal fun ComponentActivity.requestFONativeAd(foNative: FONative, adView: FrameLayout, shimmer: View?) {
    val config = foNative.nativeConfig
    val helper = object : NativeAdHelper(
        this,
        this,
        NativeAdConfig(config.adUnitIdPriority.adUnitIdDefault, config.isEnableLoadAd, config.isAutoReloadAd, config.layoutId),
    ) {
        override fun getDefaultNativeLoadStrategy() = FONativeLoadStrategy(foNative)
    }
    helper.setNativeContentView(adView)
    shimmer?.let(helper::setShimmerLayoutView)
    helper.requestAds(NativeAdParam.Request.create())
}
