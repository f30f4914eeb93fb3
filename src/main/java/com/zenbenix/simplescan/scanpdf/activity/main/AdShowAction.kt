package com.zenbenix.simplescan.scanpdf.activity.main

import com.ads.control.admob.AppOpenManager
import com.zenbenix.simplescan.scanpdf.MainApplication

/**
 * Passed to Camera2Activity.l. It does nothing when the application instance is null, ads are
 * disabled, or v.c_2.G().L() is true.
 */
object AdShowAction : () -> Unit {
    override operator fun invoke() {
        val mainApplication = MainApplication.getInstance()
        if (
            mainApplication != null
            && mainApplication.isAdsEnabled()
            && !v.c_2.G().L()
        ) {
            AppOpenManager.E().x()
        }
    }
}
