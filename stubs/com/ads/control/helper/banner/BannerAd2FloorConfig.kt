// Stand-in for the Apero SDK's BannerAd2FloorConfig. This is a stand-in: a banner slot with a
// high-floor unit tried before the all-price unit.
package com.ads.control.helper.banner

/** Stand-in two-floor banner settings; [idAds] is the all-price unit. */
class BannerAd2FloorConfig(
    val idAdAllPrice: String,
    val idAdHighFloor: String,
    canShowAds: Boolean,
    canReloadAds: Boolean,
) : BannerAdConfig(idAdAllPrice, canShowAds, canReloadAds)
