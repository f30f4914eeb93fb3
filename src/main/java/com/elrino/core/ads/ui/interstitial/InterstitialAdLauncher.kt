package com.elrino.core.ads.ui.interstitial

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.ads.control.ads.wrapper.ApInterstitialAd
import com.elrino.ads.utils.InterstitialAdManager
import com.elrino.core.ads.ui.AdState
import kotlin.coroutines.resume
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Loads and shows the interstitial of one ad slot from a screen. A show without a loaded ad ends at
 * once, so the caller's next step always runs. With [withImpressionEvent] the caller goes on when
 * the ad makes its impression (the next screen opens under the ad); otherwise when the ad closes.
 * Without [showAlwaysAfterAdLoaded] a show does not wait for a load still running.
 */
class InterstitialAdLauncher internal constructor(
    private val activity: AppCompatActivity?,
    private val adState: AdState,
    private val withImpressionEvent: Boolean,
    private val isShowLoading: Boolean,
    private val showAlwaysAfterAdLoaded: Boolean,
) {
    private val loadMutex = Mutex()
    private var loadedAd: ApInterstitialAd? = null
    private var isLoading = false

    /** Loads the ad ahead of a show. */
    suspend fun preloadAd() {
        loadAsyncIfNecessary()
    }

    /** Loads the ad unless one is loaded already; null when the slot is off or nothing loaded. */
    suspend fun loadAsyncIfNecessary(): ApInterstitialAd? {
        val host = activity ?: return null
        if (!adState.enabled) return null
        loadedAd?.let { return it }
        return loadMutex.withLock {
            loadedAd ?: run {
                isLoading = true
                try {
                    InterstitialAdManager.loadInterstitialAd(host, adState.adId).also { loadedAd = it }
                } finally {
                    isLoading = false
                }
            }
        }
    }

    /** Shows the ad (loading it first if needed) and returns once the caller may go on. */
    suspend fun showAsync() {
        val host = activity ?: return
        if (!adState.enabled) return
        val ad = if (loadedAd == null && isLoading && !showAlwaysAfterAdLoaded) null else loadAsyncIfNecessary()
        if (ad == null) return
        loadedAd = null
        suspendCancellableCoroutine { cont ->
            InterstitialAdManager.showInterstitialAd(
                host,
                ad,
                withImpressionEvent,
                onAdClicked = {},
                onAdImpression = {},
                onNextAction = { if (cont.isActive) cont.resume(Unit) },
            )
        }
    }

    /** Shows the ad in [lifecycleOwner]'s scope, then runs [onNext]. */
    fun launch(lifecycleOwner: LifecycleOwner, onNext: () -> Unit) {
        lifecycleOwner.lifecycleScope.launch {
            showAsync()
            onNext()
        }
    }
}
