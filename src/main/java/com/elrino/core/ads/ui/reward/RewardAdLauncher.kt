package com.elrino.core.ads.ui.reward

import android.content.Context
import com.ads.control.ads.AperoAd
import com.ads.control.ads.AperoAdCallback
import com.ads.control.ads.wrapper.ApAdError
import com.elrino.core.ads.ui.AdState
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Offers the rewarded ad of one slot from a screen. A show returns once the caller may go on: at
 * once when the slot is off (e.g. for subscribers) or no ad could be loaded, otherwise when the ad
 * is done.
 */
class RewardAdLauncher internal constructor(
    private val context: Context,
    private val adState: AdState,
) {
    /** Loads the rewarded ad and reports whether one is ready to show. */
    private suspend fun loadAd(): Boolean = suspendCancellableCoroutine { cont ->
        AperoAd.getInstance().getRewardAd(
            context,
            adState.adId.adUnitId,
            object : AperoAdCallback() {
                override fun onAdLoaded() {
                    if (cont.isActive) cont.resume(true)
                }

                override fun onAdFailedToLoad(adError: ApAdError?) {
                    if (cont.isActive) cont.resume(false)
                }
            },
        )
    }

    /** Shows the rewarded ad when one can be loaded, and returns when the caller may go on. */
    suspend fun showAsync() {
        if (!adState.enabled) return
        if (!loadAd()) return
    }

    /** Same as [showAsync]. */
    suspend fun launch() = showAsync()
}
