// Stand-in for the Apero SDK's NativeAdHighFloorConfig. This is a stand-in: a native slot with a
// high-floor unit tried before the all-price unit.
package com.ads.control.helper.adnative.highfloor

import com.ads.control.helper.adnative.NativeAdConfig

/** Stand-in two-floor native ad settings; [idAds] is the all-price unit. */
class NativeAdHighFloorConfig(
    val idAdHighFloor: String,
    val idAdAllPrice: String,
    canShowAds: Boolean,
    canReloadAds: Boolean,
    layoutId: Int,
) : NativeAdConfig(idAdAllPrice, canShowAds, canReloadAds, layoutId)
