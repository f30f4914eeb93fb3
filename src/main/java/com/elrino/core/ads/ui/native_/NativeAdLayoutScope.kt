package com.elrino.core.ads.ui.native_

import com.google.android.gms.ads.nativead.NativeAdView

/** Receiver of native ad layouts: the state to show and the ad view the asset views register with. */
class NativeAdLayoutScope(
    val adUiState: NativeAdUiState,
    val nativeAdView: NativeAdView,
)
