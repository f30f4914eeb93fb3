package com.elrino.core.ads.ui.native_

import com.google.android.gms.ads.nativead.NativeAd

/**
 * What a native ad layout shows: the assets of the loaded ad, or (before it is ready) nothing, in
 * which case the components draw shimmer placeholders.
 */
data class NativeAdUiState(
    val ad: NativeAdWrapper? = null,
    val headline: String? = null,
    val body: String? = null,
    val cta: String? = null,
    val advertiser: String? = null,
    val icon: NativeAd.Image? = null,
    val mediation: AdNativeMediation = AdNativeMediation.OTHER,
) {
    /** True once an ad is loaded. */
    val isReady: Boolean
        get() = ad != null

    companion object {
        /** The state while the ad is loading. */
        val Loading = NativeAdUiState()

        /** The state of a loaded ad. */
        fun from(wrapper: NativeAdWrapper): NativeAdUiState = NativeAdUiState(
            ad = wrapper,
            headline = wrapper.value.headline,
            body = wrapper.value.body,
            cta = wrapper.value.callToAction,
            advertiser = wrapper.value.advertiser,
            icon = wrapper.value.icon,
            mediation = AdNativeMediation.fromAdapterClassName(
                wrapper.value.responseInfo?.mediationAdapterClassName
            ),
        )
    }
}

/** True while no ad is loaded yet. */
fun NativeAdUiState.isLoading(): Boolean = !isReady
