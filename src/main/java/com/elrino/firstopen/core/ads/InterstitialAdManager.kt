/*
 * Loads and shows interstitial ads through FOAdsSDK, turning its callback-based loading into a
 * suspend call capped at 30 seconds. loadAndShowInterstitial chains loading and showing in the
 * activity's lifecycle scope. A priority unit id tries a high-floor unit first and falls back to a
 * default unit. When no ad is loaded, showing jumps straight to onNextAction, so the caller's flow
 * continues either way.
 */
package com.elrino.firstopen.core.ads

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.ads.control.ads.AperoAdCallback
import com.ads.control.ads.wrapper.ApAdError
import com.ads.control.ads.wrapper.ApInterstitialAd
import com.elrino.firstopen.utils.FOLogger
import kotlin.coroutines.resume
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Singleton with no fields; each call builds its own callbacks and coroutines.
 */
object InterstitialAdManager {

    fun loadAndShowInterstitial(
        activity: AppCompatActivity,
        adUnitId: AdUnitId,
        onAdClicked: () -> Unit = {},
        onAdImpression: () -> Unit = {},
        onNextAction: () -> Unit
    ) {
        activity.lifecycleScope.launch {
            // run passes the possibly null ad as this, so a failed or timed-out load still reaches
            // showInterstitialAd, which then only calls onNextAction.
            loadInterstitialAd(activity, adUnitId).run {
                showInterstitialAd(
                    activity = activity,
                    interstitialAd = this,
                    onAdClicked = onAdClicked,
                    onAdImpression = onAdImpression,
                    onNextAction = onNextAction,
                )
            }
        }
    }

    /**
     * Chooses the loading strategy from the AdUnitId subtype; because when is used as an
     * expression it must cover every subtype.
     */
    suspend fun loadInterstitialAd(
        activity: AppCompatActivity,
        adUnitId: AdUnitId
    ): ApInterstitialAd? {
        return when (adUnitId) {
            is AdUnitId.AdUnitIdSingle -> loadInterstitialAd(activity, adUnitId.adUnitId)

            is AdUnitId.AdUnitIdPriority -> loadInterstitialAdHighFloor(
                activity,
                adUnitHighFloor = adUnitId.adUnitIdPriority,
                adUnitAllPrice = adUnitId.adUnitIdDefault
            )
        }
    }

    private suspend fun loadInterstitialAd(
        context: Context,
        adUnitId: String
    ): ApInterstitialAd? {
        // A timeout returns null, just like a load failure, so callers see a single "no ad"
        // outcome.
        return withTimeoutOrNull(30_000L) {
            suspendCancellableCoroutine { cont ->
                FOAdsSDK.loadInterstitial(
                    context = context,
                    adUnitId = adUnitId,
                    callback = object : AperoAdCallback() {
                        override fun onInterstitialLoad(interstitialAd: ApInterstitialAd?) =
                            cont.resume(interstitialAd)

                        override fun onAdFailedToLoad(error: ApAdError?) =
                            cont.resume(null)
                    }
                )
            }
        }
    }

    fun showInterstitialAd(
        activity: AppCompatActivity,
        interstitialAd: ApInterstitialAd?,
        onAdClicked: () -> Unit = {},
        onAdImpression: () -> Unit = {},
        onNextAction: () -> Unit = {},
        onAdClose: () -> Unit = {},
    ) {
        // Each override runs the base class handling first, then forwards the event to the
        // caller's lambda.
        val elrinoAdCallback = object : AperoAdCallback() {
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

            override fun onAdClosed() {
                super.onAdClosed()
                onAdClose.invoke()
            }
        }
        // Without an ad, onAdClicked, onAdImpression and onAdClose never fire; only onNextAction
        // does.
        if (interstitialAd != null) {
            activity.lifecycleScope.launch {
                FOAdsSDK.showInterstitial(
                    activity,
                    interstitialAd,
                    elrinoAdCallback,
                    enableShowLoading = true,
                )
            }
        } else {
            onNextAction()
        }
    }

    // Tries the high-floor unit first and falls back to the all-price unit.
    private suspend fun loadInterstitialAdHighFloor(
        context: Context,
        adUnitHighFloor: String,
        adUnitAllPrice: String
    ): ApInterstitialAd? {
        FOLogger.d("loadInterstitial", "loadInterstitialAdHighFloor")
        // In the worst case this waits for two timeouts, up to 60 seconds in total, before
        // returning null.
        return loadInterstitialAd(context, adUnitHighFloor)
            ?: loadInterstitialAd(context, adUnitAllPrice)
    }

}
