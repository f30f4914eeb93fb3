/*
 * Builds banner ad configs, either from raw unit ID strings or from an AdUnitId model, and turns a
 * config into the matching helper. A config is made first and then handed to createBannerHelper,
 * which picks the helper from the config's runtime type, so a BannerAd2FloorConfig always gets a
 * BannerAd2FloorHelper.
 */
package com.elrino.ads.utils

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import com.ads.control.helper.banner.BannerAd2FloorConfig
import com.ads.control.helper.banner.BannerAd2FloorHelper
import com.ads.control.helper.banner.BannerAdConfig
import com.ads.control.helper.banner.BannerAdHelper
import com.ads.control.helper.banner.params.BannerSize
import com.elrino.core.ads.data.model.AdUnitId
import com.elrino.core.ads.data.model.AdUnitIdHighFloor

/**
 * Factory tạo banner ad config và helper — 2 tầng (2-floor) và cũ
 */
object BannerFactory {
    @JvmStatic
    fun createBannerHelper(
        activity: Activity,
        lifecycle: LifecycleOwner,
        bannerAdConfig: BannerAdConfig
    ): BannerAdHelper {
        return when (bannerAdConfig) {
            is BannerAd2FloorConfig -> BannerAd2FloorHelper(activity, lifecycle, bannerAdConfig)
            else -> BannerAdHelper(activity, lifecycle, bannerAdConfig)
        }
    }

    @JvmStatic
    fun createBannerAdConfig(
        adUnitId: String,
        adUnitIdHighFloor: String,
        adUnitIdAllPrice: String,
        isHighFloor: Boolean,
        canShowAd: Boolean,
        canReloadAd: Boolean
    ): BannerAdConfig {
        // When isHighFloor is true, adUnitId is ignored; when it is false, the all-price and
        // high-floor IDs are ignored.
        return if (isHighFloor)
            // The two-floor config takes the all-price ID first, then the high-floor ID.
            BannerAd2FloorConfig(adUnitIdAllPrice, adUnitIdHighFloor, canShowAd, canReloadAd)
        else
            BannerAdConfig(adUnitId, canShowAd, canReloadAd)
    }

    @JvmStatic
    fun createBannerAdConfig(
        adUnitId: AdUnitId,
        canReloadAd: Boolean,
        bannerSize: BannerSize = BannerSize.ADAPTIVE,
    ): BannerAdConfig {
        // Unlike the String overload, this one also sets bannerSize, which defaults to ADAPTIVE,
        // on either config through apply.
        return when (adUnitId) {
            is AdUnitIdHighFloor -> BannerAd2FloorConfig(
                adUnitId.adUnitIdAllPrice,
                adUnitId.adUnitIdHighFloor,
                adUnitId.isEnableShowAd,
                canReloadAd
            )
            else -> BannerAdConfig(adUnitId.adUnitId, adUnitId.isEnableShowAd, canReloadAd)
        }.apply { this.bannerSize = bannerSize }
    }
}
