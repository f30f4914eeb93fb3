// Stand-in for the Apero SDK's NativeAdPreloadClientOption. This is a stand-in: preload options
// of a NativeAdHelper.
package com.ads.control.helper.adnative.preload

/** Stand-in preload options. */
data class NativeAdPreloadClientOption(val preloadOnResume: Boolean = true)
