/*
 * Builds native ad configs, each with a layout ID, from raw unit IDs and turns a config into the
 * matching helper; createNativeHelper returns the high-floor helper only when the config is a
 * NativeAdHighFloorConfig.
 */
package com.elrino.ads.utils

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import com.ads.control.helper.adnative.NativeAdConfig
import com.ads.control.helper.adnative.NativeAdHelper
import com.ads.control.helper.adnative.highfloor.NativeAdHighFloorConfig
import com.ads.control.helper.adnative.highfloor.NativeAdHighFloorHelper

/**
 * Factory tạo native ad config và helper — 2 tầng (high floor) và cũ
 */
object NativeFactory {
    @JvmStatic
    fun createNativeConfig(
        adUnitId: String,
        adUnitIdHighFloor: String,
        adUnitIdAllPrice: String,
        isHighFloor: Boolean,
        canShowAd: Boolean,
        canReloadAd: Boolean,
        layoutId: Int
    ): NativeAdConfig {
        return if (isHighFloor)
            // The high-floor ID is passed before the all-price ID here, the reverse of the banner
            // two-floor config's order; adUnitId is unused on this branch.
            NativeAdHighFloorConfig(adUnitIdHighFloor, adUnitIdAllPrice, canShowAd, canReloadAd, layoutId)
        else
            NativeAdConfig(adUnitId, canShowAd, canReloadAd, layoutId)
    }

    @JvmStatic
    fun createNativeHelper(
        activity: Activity,
        lifecycle: LifecycleOwner,
        nativeAdConfig: NativeAdConfig
    ): NativeAdHelper {
        return when (nativeAdConfig) {
            is NativeAdHighFloorConfig -> NativeAdHighFloorHelper(activity, lifecycle, nativeAdConfig)
            else -> NativeAdHelper(activity, lifecycle, nativeAdConfig)
        }
    }
}
