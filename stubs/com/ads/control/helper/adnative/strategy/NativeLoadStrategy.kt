// Stand-in for the Apero SDK's NativeLoadStrategy. This is a stand-in: the base of the native ad
// load orders; a single load goes through the (stand-in) AdLoader, which reports "no fill".
package com.ads.control.helper.adnative.strategy

import android.content.Context
import com.ads.control.ads.wrapper.ApAdError
import com.ads.control.helper.adnative.params.NativeResult
import com.ads.control.listener.AperoAdCallbackManager
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/** Stand-in base of native ad load strategies. */
abstract class NativeLoadStrategy {
    abstract suspend fun loadNativeAdWithStrategy(context: Context): NativeResult

    /** Loads one native ad from [adId]; the layout is used when the ad is shown. */
    protected suspend fun loadNativeAd(
        context: Context,
        adId: String,
        layoutId: Int,
        isHighFloor: Boolean = false,
    ): NativeResult = suspendCancellableCoroutine { cont ->
        AdLoader.Builder(context, adId)
            .forNativeAd { nativeAd ->
                if (cont.isActive) {
                    cont.resume(NativeResult.Loaded(System.currentTimeMillis(), nativeAd, AperoAdCallbackManager()))
                }
            }
            .withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    if (cont.isActive) cont.resume(NativeResult.FailToLoad(ApAdError(adError.message)))
                }
            })
            .build()
            .loadAd(AdRequest.Builder().build())
    }
}
