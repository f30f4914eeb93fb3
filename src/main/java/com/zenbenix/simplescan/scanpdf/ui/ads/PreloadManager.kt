package com.zenbenix.simplescan.scanpdf.ui.ads

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.ads.control.helper.adnative.preload.NativeAdPreload
import com.ads.control.helper.banner.BannerAdHelper
import com.ads.control.helper.banner.params.BannerAdParam
import com.elrino.core.ads.data.model.AdUnitId
import com.zenbenix.simplescan.scanpdf.ui.onboarding.OnboardingFragment

/**
 * Preloads the ads of the onboarding pages before they are reached, under the same keys the pages
 * read them with (the ad unit names).
 */
object PreloadManager {
    fun preloadOnboarding1(activity: Activity) = preloadOnboarding(activity, AdUnitManager.Native.TUTORIAL)

    fun preloadOnboarding2(activity: Activity) = preloadOnboarding(activity, AdUnitManager.Native.TUTORIAL_2)

    fun preloadOnboarding3(activity: Activity) = preloadOnboarding(activity, AdUnitManager.Native.TUTORIAL_3)

    /** Requests the onboarding 2/3 banner ahead, kept under its unit name. */
    fun preloadBannerOnboarding2(activity: FragmentActivity) {
        val adUnitId = AdUnitManager.Banner.BANNER_OB23
        if (!adUnitId.isEnableShowAd) return
        BannerAdHelper(activity, activity, OnboardingFragment.getBannerAdConfigOnboarding())
            .apply { setEnablePreloadWithKey(true, adUnitId.adUnitName) }
            .requestAds(BannerAdParam.Request.create())
    }

    private fun preloadOnboarding(activity: Activity, adUnitId: AdUnitId) {
        val config = OnboardingFragment.getNativeAdConfigOnboarding(adUnitId)
        if (!config.canShowAds) return
        NativeAdPreload.getInstance().preload(activity, adUnitId.adUnitName, config)
    }
}
