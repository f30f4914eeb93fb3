package com.elrino.firstopen.template1

import com.elrino.firstopen.core.ads.AdUnitId
import com.elrino.firstopen.core.ads.config.NativeConfig

/** A native ad slot of the first-open screens, with the units it tries in order. */
abstract class FONative(val nativeConfig: NativeConfig) {
    val adUnitId: AdUnitId.Ordered
        get() = nativeConfig.adUnitIdPriority.toOrdered()
}
