// Stand-in for the Apero SDK's NativeAdConfig. This is a stand-in: the settings of one native ad
// slot (unit id, whether it may show / reload, layout, mediation layouts).
package com.ads.control.helper.adnative

import com.ads.control.helper.adnative.params.NativeLayoutMediation

/** Stand-in native ad slot settings. */
open class NativeAdConfig(
    val idAds: String,
    val canShowAds: Boolean,
    val canReloadAds: Boolean,
    val layoutId: Int,
) {
    /** Layouts to use per mediation network instead of [layoutId]. */
    var layoutMediation: List<NativeLayoutMediation> = emptyList()
}
