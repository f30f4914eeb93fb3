/*
 * Fullscreen native ad shown on resume, built on AbsNativeAdActivity: it sets its layout and a
 * remote close-button delay, and logs an event on destroy.
 */
package com.zenbenix.simplescan.scanpdf.ui.ads.opennative

import com.core.remoteconfig.extension.remoteData
import com.zenbenix.simplescan.scanpdf.R
import com.zenbenix.simplescan.scanpdf.ui.ads.AbsNativeAdActivity
import com.mobile.core.analytics.Analytics

class OpenNativeFullscreenActivity : AbsNativeAdActivity() {
    override val layoutResId: Int
        get() = R.layout.activity_open_native_fullscreen

    override fun getTimeShowButtonClose(): Long {
        // Scales timeShowResume by 1000, so 5 gives 5000L.
        return remoteData.timeShowResume * 1000L
    }

    override fun onDestroy() {
        super.onDestroy()
        Analytics.track("inter_native_resume_x_click")
    }

}
