/*
 * Loads and shows the splash-screen full-screen ad, which is either a standard interstitial or a
 * native ad shown as an interstitial. loadSplashInterstitialAds reads a remote-config flag to
 * choose which of the two loads wins, starts both at the same time inside one coroutineScope, and
 * returns the winner wrapped in AdIntersData. If neither loads, it falls back to a normal-priority
 * interstitial. showSplashInterstitialAds then picks the matching show path from that wrapper, or
 * calls onNextAction straight away when nothing loaded.
 */
package com.zenbenix.simplescan.scanpdf.ui.ads

import android.app.Activity
import android.content.Context

import androidx.appcompat.app.AppCompatActivity

import com.ads.control.ads.AperoAdCallback
import com.ads.control.ads.interstitial.nativead.InterstitialNativeAd
import com.ads.control.ads.interstitial.nativead.InterstitialNativeAdHolder
import com.ads.control.ads.wrapper.ApInterstitialAd
import com.ads.control.billing.AppPurchase
import com.ads.control.helper.adnative.NativeAdConfig
import com.ads.control.helper.adnative.params.NativeResult
import com.ads.control.helper.adnative.preload.NativeAdPreload
import com.ads.control.manager.InterstitialAdManager
import com.ads.control.network.NetworkUtil
import com.elrino.core.ads.data.model.AdUnitId
import com.core.remoteconfig.extension.remoteData
import com.core.remoteconfig.params.RemoteValue
import com.zenbenix.simplescan.scanpdf.R
import com.zenbenix.simplescan.scanpdf.ui.ads.internative.InterNativeFullscreenActivity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

/**
 * Holds no mutable state of its own, so every call works only from its arguments and the ad
 * singletons it calls.
 */
object SplashInterstitialAdManager {

    /**
     * Returns null when the preload pool has nothing for the high-priority splash native unit;
     * otherwise returns what the pool yields for that unit.
     */
    val interstitialNativeAdSplashCached: NativeResult.Loaded?
        get() {
            val adUnitId = AdUnitManager.Native.SPLASH_HIGH.adUnitName
            return if (NativeAdPreload.getInstance().isPreloadAvailable(adUnitId)) {
                NativeAdPreload.getInstance().pollAdNative(adUnitId)
            } else {
                null
            }
        }

    /**
     * Ads are requested only when there is no purchase and the device is online; both loaders
     * check this first, so a failed check yields null instead of a request.
     */
    private val Context.canLoadAds: Boolean
        get() = !AppPurchase.getInstance().isPurchased && NetworkUtil.isOnline(this)

    private suspend fun Context.loadInterAds(adUnitId: AdUnitId): AdIntersData? {
        // Returns null without any request when the unit is turned off or canLoadAds fails.
        if (!adUnitId.isEnableShowAd || !canLoadAds) return null

        // A null result from the loader stays null; a loaded ad is wrapped as Inters so callers
        // can tell it apart from a native result.
        return InterstitialAdManager.loadInterstitialAd(this, adUnitId.adUnitId, 60000L)?.let {
            AdIntersData.Inters(it)
        }
    }

    private suspend fun Activity.loadNativeAds(
        adUnitName: String,
        nativeAdConfig: NativeAdConfig
    ): AdIntersData? {
        // Unlike loadInterAds, there is no per-unit enable flag here; only the purchase and
        // network check applies.
        if (!canLoadAds) return null
        val result = InterstitialNativeAdHolder.loadInterstitialNativeAd(
            this,
            adUnitName,
            nativeAdConfig
        )
        return if (result != null) {
            AdIntersData.Native(result)
        } else {
            null
        }
    }

    private fun CoroutineScope.getTaskNative(
        activity: Activity
    ) : Deferred<AdIntersData?> {
        // The task starts loading as soon as it is created, so the two tasks in a branch load in
        // parallel rather than one after the other.
        return async {
            activity.loadNativeAds(
                AdUnitManager.Native.SPLASH_HIGH.adUnitName,
                AdUnitManager.Native.SPLASH_HIGH.toNativeAdConfig(
                    true,
                    R.layout.layout_native_splash_full_screen
                )
            )
        }.apply { start() }
    }

    private fun CoroutineScope.getTaskInters(
        context: Context,
        adUnitId: AdUnitId
    ) : Deferred<AdIntersData?> {
        return async {
            context.loadInterAds(adUnitId)
        }.apply { start() }
    }

    suspend fun loadSplashInterstitialAds(activity: AppCompatActivity): AdIntersData? = coroutineScope {
        val adSplashLogic = remoteData.foLogicAdSplash
        when (adSplashLogic) {
            // This branch runs no race and uses a different InterstitialAdManager with the plain
            // SPLASH unit, so canLoadAds is not checked here.
            RemoteValue.FoLogicAdSplashValue.ONLY_INTER -> {
                // Only Splash Inter
                return@coroutineScope com.elrino.ads.utils.InterstitialAdManager.loadInterstitialAd(
                    activity,
                    AdUnitManager.Inter.SPLASH
                )?.let {
                    AdIntersData.Inters(it)
                }
            }
            RemoteValue.FoLogicAdSplashValue.INTER_BEFORE_NATIVE -> {
                // Both tasks start before any await. Cancelling the losing task matters because
                // coroutineScope does not return until every child has finished; without it the
                // winning ad would wait on the slower load. For example, if the inter returns null
                // after 3 s and the native loaded at 2 s, the native is returned at 3 s. If both
                // are null, a third, sequential load of SPLASH_NORMAL runs.
                val deferredInter = getTaskInters(activity, AdUnitManager.Inter.SPLASH_HIGH)
                val deferredNative = getTaskNative(activity)
                // Splash Inter Before Native

                // 1. Wait for inter ads
                deferredInter.await()?.let { interData ->
                    // If inter is loaded, we don't need native
                    deferredNative.cancel()
                    return@coroutineScope interData
                }

                // 2. inter not loaded, wait for native ads
                deferredNative.await()?.let { nativeData ->
                    // If native is loaded, return it
                    return@coroutineScope nativeData
                }

                // 3. neither loaded, fall back to normal inter ads
                return@coroutineScope getTaskInters(activity, AdUnitManager.Inter.SPLASH_NORMAL).await()
            }
            // Mirrors the branch above with the order swapped: a loaded native cancels the pending
            // inter, and a null native falls through to the inter result and then to
            // SPLASH_NORMAL.
            RemoteValue.FoLogicAdSplashValue.NATIVE_BEFORE_INTER -> {
                val deferredNative = getTaskNative(activity)
                val deferredInter = getTaskInters(activity, AdUnitManager.Inter.SPLASH_HIGH)
                // Splash Native Before Inter

                // 1. Wait for native ads
                deferredNative.await()?.let { nativeData ->
                    // If native is loaded, we don't need inter
                    deferredInter.cancel()
                    return@coroutineScope nativeData
                }

                // 2. native not loaded, wait for inter ads
                deferredInter.await()?.let { interData ->
                    // If inter is loaded, return it
                    return@coroutineScope interData
                }

                // 3. neither loaded, fall back to normal inter ads
                return@coroutineScope getTaskInters(activity, AdUnitManager.Inter.SPLASH_NORMAL).await()
            }
        }
    }

    fun showSplashInterstitialAds(
        activity: AppCompatActivity,
        adsData: AdIntersData?,
        interOverlapNextScreen: Boolean = false,
        onAdClicked: () -> Unit = {},
        onAdImpression: () -> Unit = {},
        onNextAction: () -> Unit = {}
    ) {
        // A null adsData takes the else branch and proceeds at once, so callers can pass a failed
        // load straight through.
        when (adsData) {
            is AdIntersData.Inters -> activity.showInterstitialAd(
                adsData.ads,
                interOverlapNextScreen,
                onAdClicked,
                onAdImpression,
                onNextAction
            )

            is AdIntersData.Native -> activity.showInterstitialNativeAd(
                adsData.ads,
                onAdClicked,
                onAdImpression,
                onNextAction
            )

            else -> onNextAction()
        }
    }

    private fun AppCompatActivity.showInterstitialAd(
        interstitialAd: ApInterstitialAd,
        interOverlapNextScreen: Boolean = false,
        onAdClicked: () -> Unit,
        onAdImpression: () -> Unit,
        onNextAction: () -> Unit
    ) {
        // interOverlapNextScreen is used only on this path; the native path takes no such option.
        com.elrino.ads.utils.InterstitialAdManager.showInterstitialAd(
            this,
            interstitialAd,
            interOverlapNextScreen,
            onAdClicked,
            onAdImpression,
            onNextAction,
        )
    }

    private fun AppCompatActivity.showInterstitialNativeAd(
        nativeAd: InterstitialNativeAd,
        onAdClicked: () -> Unit,
        onAdImpression: () -> Unit,
        onNextAction: () -> Unit
    ) {
        // Each override calls super first and then forwards to the caller's lambda, turning plain
        // lambdas into the AperoAdCallback the holder expects.
        val callback = object : AperoAdCallback() {
            override fun onNextAction() {
                super.onNextAction()
                onNextAction.invoke()
            }

            override fun onAdImpression() {
                super.onAdImpression()
                onAdImpression.invoke()
            }

            override fun onAdClicked() {
                super.onAdClicked()
                onAdClicked.invoke()
            }
        }
        // The native ad is displayed in InterNativeFullscreenActivity, so the callbacks above fire
        // while that screen is shown.
        InterstitialNativeAdHolder.showInterstitialNativeAd(
            this,
            nativeAd,
            InterNativeFullscreenActivity::class.java,
            callback
        )
    }
}
