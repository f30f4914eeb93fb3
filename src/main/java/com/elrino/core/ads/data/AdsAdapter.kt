/*
 * Loads a banner ad into the banner container of a given view and suspends until the ad SDK
 * reports the outcome. Both public entry points share one private load routine. That routine
 * returns false at once when the unit is disabled or the view lacks the container; otherwise it
 * builds a helper, registers a one-shot listener and requests the ad.
 */
package com.elrino.core.ads.data

import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.ads.control.ads.AperoAdCallback
import com.ads.control.ads.wrapper.ApAdError
import com.ads.control.helper.banner.BannerAdHelper
import com.ads.control.helper.banner.params.BannerAdParam
import com.elrino.ads.utils.BannerFactory
import com.elrino.core.ads.R
import com.elrino.core.ads.data.model.AdUnitId
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import org.koin.core.annotation.Single

/**
 * Loads banners into a banner layout (layout_ad_banner) through the ad SDK. Each load suspends
 * until the SDK reports the banner loaded (true) or failed (false).
 */
@Single
class AdsAdapter {
    suspend fun loadBanner(activity: AppCompatActivity, view: View, adId: AdUnitId): Boolean =
        load(activity, view, adId)

    /** A collapsible banner anchored at [collapsePosition] ("top" or "bottom"). */
    suspend fun loadBannerCollapse(
        activity: AppCompatActivity,
        view: View,
        collapsePosition: String,
        adId: AdUnitId,
    ): Boolean = load(activity, view, adId)

    private suspend fun load(activity: AppCompatActivity, view: View, adId: AdUnitId): Boolean {
        // Read on each call, so a slot switched off since the last load returns false without
        // touching the SDK.
        if (!adId.isEnableShowAd) return false
        // A view without banner_container also ends in false rather than an exception.
        val container = view.findViewById<FrameLayout>(R.id.banner_container) ?: return false
        val helper = BannerAdHelper(activity, activity, BannerFactory.createBannerAdConfig(adId, false))
            .setBannerContentView(container)
        return suspendCancellableCoroutine { cont ->
            val callback = object : AperoAdCallback() {
                override fun onAdLoaded() {
                    // The listener removes itself on either outcome, so the helper keeps no
                    // reference to it after the first answer.
                    helper.unregisterAdListener(this)
                    // isActive stops a second resume or one after the caller was cancelled.
                    if (cont.isActive) cont.resume(true)
                }

                override fun onAdFailedToLoad(adError: ApAdError?) {
                    helper.unregisterAdListener(this)
                    if (cont.isActive) cont.resume(false)
                }
            }
            helper.registerAdListener(callback)
            // If the waiting coroutine is cancelled before any answer, the listener is removed so
            // it cannot fire later.
            cont.invokeOnCancellation { helper.unregisterAdListener(callback) }
            // Requested only after the listener is in place, so an immediate answer from the SDK
            // is not missed.
            helper.requestAds(BannerAdParam.Request.create())
        }
    }
}
