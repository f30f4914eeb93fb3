// Stand-in for the Apero SDK's BannerAdParam. This is a stand-in: what a BannerAdHelper is asked
// to do.
package com.ads.control.helper.banner.params

/** Stand-in banner request parameter. */
sealed class BannerAdParam {
    /** Load a new banner. */
    class Request private constructor() : BannerAdParam() {
        companion object {
            @JvmStatic
            fun create(): Request = Request()
        }
    }
}
