package com.elrino.core.ads.ui.native_

import com.elrino.core.ads.data.model.AdLifecycleEvent
import com.google.android.gms.ads.nativead.NativeAd
import kotlinx.coroutines.flow.SharedFlow

/** A loaded native ad with the unit it came from and the lifecycle events of its listener. */
class NativeAdWrapper(
    val value: NativeAd,
    val adUnitId: String,
    val lifecycleEvents: SharedFlow<AdLifecycleEvent>,
)
