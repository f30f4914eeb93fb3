/*
 * Loads native ads through the Google Mobile Ads AdLoader and caches the ones that load.
 * loadNativeAd turns the callback-based load into a suspending call that returns either the ad or
 * the load error. It also forwards the ad listener's callbacks into an event flow that is handed
 * to the wrapper. NativeAdsRepository.load checks its map first, then loads, and stores only
 * successes.
 */
package com.elrino.core.ads.data

import android.content.Context

import arrow.core.Either
import arrow.core.left
import arrow.core.right

import com.ads.control.event.AperoLogEventManager
import com.ads.control.funtion.AdType
import com.elrino.core.ads.data.model.AdLifecycleEvent
import com.elrino.core.ads.data.model.AdUnitId
import com.elrino.core.ads.data.model.AdUnitIdHighFloor
import com.elrino.core.ads.ui.native_.NativeAdWrapper
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.NativeAdOptions

import kotlin.coroutines.resume
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.suspendCancellableCoroutine
import org.koin.core.annotation.Single

/**
 * Suspends until the AdLoader calls back: forNativeAd resumes with Right holding the wrapper, and
 * onAdFailedToLoad resumes with Left holding the error. By default video starts muted and a plain
 * request is sent.
 */
private suspend fun loadNativeAd(
    context: Context,
    nativeAdId: String,
    nativeAdOptions: NativeAdOptions = NativeAdOptions.Builder()
        .setVideoOptions(VideoOptions.Builder().setStartMuted(true).build())
        .build(),
    adRequest: AdRequest = AdRequest.Builder().build(),
): Either<LoadAdError, NativeAdWrapper> = suspendCancellableCoroutine { continuation ->
    val lifecycleFlow = MutableSharedFlow<AdLifecycleEvent>(replay = 1)
    // With replay 1, a collector that subscribes to the wrapper's flow after events were emitted
    // still receives the latest one.
    AdLoader.Builder(context, nativeAdId)
        .forNativeAd { nativeAd ->
            continuation.resume(
                NativeAdWrapper(
                    nativeAd,
                    nativeAdId,
                    lifecycleFlow.asSharedFlow()
                ).right()
            )

            // The paid listener is attached after the wrapper is returned, and it logs revenue
            // only when the ad has response info.
            nativeAd.setOnPaidEventListener { adValue ->
                nativeAd.responseInfo?.let {
                    AperoLogEventManager.logPaidAdImpression(
                        context, adValue, nativeAdId, it, AdType.NATIVE
                    )
                }
            }
        }
        .withAdListener(
            object : AdListener() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    continuation.resume(adError.left())
                    lifecycleFlow.tryEmit(AdLifecycleEvent.ON_AD_FAILED_TO_LOAD)
                }

                override fun onAdClicked() {
                    AperoLogEventManager.logClickAdsEvent(context, nativeAdId)
                    // Clicks are both logged and emitted; tryEmit does not suspend inside the
                    // callback, and its result is not checked.
                    lifecycleFlow.tryEmit(AdLifecycleEvent.ON_AD_CLICKED)
                }

                override fun onAdClosed() {
                    lifecycleFlow.tryEmit(AdLifecycleEvent.ON_AD_CLOSED)
                }

                override fun onAdImpression() {
                    lifecycleFlow.tryEmit(AdLifecycleEvent.ON_AD_IMPRESSION)
                }

                override fun onAdLoaded() {
                    lifecycleFlow.tryEmit(AdLifecycleEvent.ON_AD_LOADED)
                }

                override fun onAdOpened() {
                    lifecycleFlow.tryEmit(AdLifecycleEvent.ON_AD_OPENED)
                }

                override fun onAdSwipeGestureClicked() {
                    lifecycleFlow.tryEmit(AdLifecycleEvent.ON_AD_SWIPE_GESTURE_CLICKED)
                }
            },
        )
        .withNativeAdOptions(nativeAdOptions)
        .build()
        .loadAd(adRequest)
}

/**
 * Loads native ads for the native ad layouts. A loaded ad is kept per query (unit and instance
 * token), so recomposition with the same token shows the same ad; a new token loads a new one.
 * High-floor units try the high-floor id first, then the all-price id.
 */
@Single
class NativeAdsRepository {
    /**
     * Keyed by unit, instance token and layout id; entries are only ever added in this class.
     */
    private val loadedAds = java.util.concurrent.ConcurrentHashMap<NativeAdQuery, NativeAdWrapper>()

    suspend fun load(
        context: Context,
        adId: AdUnitId,
        instanceToken: String,
        layoutId: Int? = null,
    ): Either<LoadAdError, NativeAdWrapper> {
        // Example: the same unit with token "a" and a null layout, requested twice, gives one load
        // and the same wrapper; token "b" loads a new ad.
        val query = NativeAdQuery(adId, instanceToken, layoutId)
        loadedAds[query]?.let { return it.right() }
        // For high-floor units, a failed high-floor load is followed by one all-price load, and
        // that load's result is returned whether it succeeds or fails; the first error is dropped.
        val result = when (adId) {
            is AdUnitIdHighFloor -> loadNativeAd(context, adId.adUnitIdHighFloor)
                .fold({ loadNativeAd(context, adId.adUnitIdAllPrice) }, { it.right() })

            else -> loadNativeAd(context, adId.adUnitId)
        }
        // Only successes are cached, so a failed query loads again on the next call.
        result.onRight { loadedAds[query] = it }
        return result
    }
}
