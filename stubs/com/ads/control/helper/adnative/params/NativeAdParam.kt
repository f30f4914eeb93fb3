// Stand-in for the Apero SDK's NativeAdParam. This is a stand-in: what a NativeAdHelper is asked
// to do (load a new ad, or show one already loaded).
package com.ads.control.helper.adnative.params

/** Stand-in native ad request parameter. */
sealed class NativeAdParam {
    /** Load a new ad. */
    class Request private constructor() : NativeAdParam() {
        companion object {
            @JvmStatic
            fun create(): Request = Request()
        }
    }

    /** Show an ad that is already loaded. */
    class Ready(val nativeResult: NativeResult.Loaded) : NativeAdParam()
}
