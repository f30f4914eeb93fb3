package com.elrino.firstopen.core.config

import com.ads.control.ads.interstitial.nativead.InterstitialNativeAdActivity
import com.ads.control.helper.adnative.NativeAdConfig
import com.elrino.firstopen.core.ads.AdUnitId

/** Splash settings of the first-open flow. */
object SplashConfiguration {
    /** Which full-screen ads the splash loads before leaving. */
    sealed class SplashAdFullScreenType {
        /**
         * Loads the interstitial and the full-screen native together; the interstitial is shown
         * when loaded, the native otherwise (in [nativeFullScreenActivity], or the SDK's own
         * screen when null).
         */
        data class BothInterstitialAndNativeFullScreen(
            val interSplashAdUnitId: AdUnitId,
            val nativeFullScreenAdConfig: NativeAdConfig,
            val nativeFullScreenActivity: Class<out InterstitialNativeAdActivity>? = null,
        ) : SplashAdFullScreenType()
    }
}
