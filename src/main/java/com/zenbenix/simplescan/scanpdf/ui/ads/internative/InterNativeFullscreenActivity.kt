/*
 * Fullscreen native ad screen built on AbsNativeAdActivity: it supplies its own layout, a
 * close-button delay taken from remote config, and an analytics event when the screen is
 * destroyed.
 */
package com.zenbenix.simplescan.scanpdf.ui.ads.internative

import com.elrino.rates.analytics.Analytics
import com.core.remoteconfig.extension.remoteData
import com.zenbenix.simplescan.scanpdf.R
import com.zenbenix.simplescan.scanpdf.ui.ads.AbsNativeAdActivity

class InterNativeFullscreenActivity : AbsNativeAdActivity() {
    override val layoutResId: Int
        get() = R.layout.activity_inter_native_fullscreen

    override fun getTimeShowButtonClose(): Long {
        // Scales the remote value by 1000, so 3 becomes 3000L.
        return remoteData.timeToCloseSplash * 1000L
    }

    override fun onDestroy() {
        super.onDestroy()
        Analytics.track("inter_native_splash_x_click")
    }
}
