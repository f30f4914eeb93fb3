// Stand-in for the Apero SDK's NativeResult. This is a stand-in: the outcome of a native ad load.
package com.ads.control.helper.adnative.params

import com.ads.control.ads.wrapper.ApAdError
import com.ads.control.listener.AperoAdCallbackManager
import com.google.android.gms.ads.nativead.NativeAd

/** Stand-in native load outcome: a loaded ad or a failure. */
sealed class NativeResult {
    /** A loaded native ad, with the time it was loaded and the callbacks of its slot. */
    class Loaded(
        val timeLoaded: Long,
        val nativeAd: NativeAd,
        val callback: AperoAdCallbackManager,
    ) : NativeResult()

    /** A failed load. */
    class FailToLoad(val error: ApAdError?) : NativeResult()

    fun getOrNull(): Loaded? = this as? Loaded
}
