// Stand-in for the Apero SDK's NativeLoadSingleStrategy. This is a stand-in: loads one unit.
package com.ads.control.helper.adnative.strategy

import android.content.Context
import com.ads.control.helper.adnative.params.NativeResult

/** Stand-in strategy: one load from [idAds]. */
class NativeLoadSingleStrategy(private val idAds: String, private val layoutId: Int) : NativeLoadStrategy() {
    override suspend fun loadNativeAdWithStrategy(context: Context): NativeResult =
        loadNativeAd(context, idAds, layoutId)
}
