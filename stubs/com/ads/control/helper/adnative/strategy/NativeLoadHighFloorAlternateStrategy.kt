// Stand-in for the Apero SDK's NativeLoadHighFloorAlternateStrategy. This is a stand-in: tries
// the high-floor unit, then the all-price unit.
package com.ads.control.helper.adnative.strategy

import android.content.Context
import com.ads.control.helper.adnative.params.NativeResult

/** Stand-in strategy: high-floor unit first, all-price unit when that fails. */
class NativeLoadHighFloorAlternateStrategy(
    private val idAdHighFloor: String,
    private val idAdAllPrice: String,
    private val layoutId: Int,
) : NativeLoadStrategy() {
    override suspend fun loadNativeAdWithStrategy(context: Context): NativeResult =
        loadNativeAd(context, idAdHighFloor, layoutId, true).getOrNull()
            ?: loadNativeAd(context, idAdAllPrice, layoutId)
}
