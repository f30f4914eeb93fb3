// Stand-in for the Apero SDK's InterstitialAdManager (com.ads.control.manager). This is a
// stand-in: every load asks the stand-in AperoAd, which reports "no fill", so it returns null.
package com.ads.control.manager

import android.content.Context
import com.ads.control.ads.AperoAd
import com.ads.control.ads.AperoAdCallback
import com.ads.control.ads.wrapper.ApAdError
import com.ads.control.ads.wrapper.ApInterstitialAd
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull

/** Stand-in interstitial loader with a timeout; a failed or timed-out load gives null. */
object InterstitialAdManager {
    suspend fun loadInterstitialAd(
        context: Context,
        adUnitId: String,
        timeoutMillis: Long,
    ): ApInterstitialAd? = withTimeoutOrNull(timeoutMillis) {
        suspendCancellableCoroutine { cont ->
            AperoAd.getInstance().getInterstitialAds(context, adUnitId, object : AperoAdCallback() {
                override fun onInterstitialLoad(interstitialAd: ApInterstitialAd?) {
                    if (cont.isActive) cont.resume(interstitialAd)
                }

                override fun onAdFailedToLoad(adError: ApAdError?) {
                    if (cont.isActive) cont.resume(null)
                }
            })
        }
    }
}
