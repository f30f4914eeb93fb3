// Stand-in for the Apero SDK's BannerAdConfig. This is a stand-in: the settings of one banner slot.
package com.ads.control.helper.banner

import com.ads.control.helper.banner.params.BannerSize

/** Stand-in banner slot settings. */
open class BannerAdConfig(
    val idAds: String,
    val canShowAds: Boolean,
    val canReloadAds: Boolean,
) {
    var bannerSize: BannerSize = BannerSize.ADAPTIVE
}
