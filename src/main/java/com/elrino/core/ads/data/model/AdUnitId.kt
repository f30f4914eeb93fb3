package com.elrino.core.ads.data.model

import android.os.Parcelable
import com.ads.control.helper.adnative.NativeAdConfig

/**
 * One ad placement: the unit id to load, a readable name (also the preload key) and whether remote
 * config currently lets it show.
 */
abstract class AdUnitId : Parcelable {
    abstract val adUnitId: String
    abstract val adUnitName: String

    /** Read on every access, so a changed remote flag takes effect on the next load. */
    abstract val isEnableShowAd: Boolean

    /** The native ad slot settings of this unit, with [layout] as the ad layout. */
    open fun toNativeAdConfig(canReloadAds: Boolean, layout: Int): NativeAdConfig =
        NativeAdConfig(adUnitId, isEnableShowAd, canReloadAds, layout)
}
