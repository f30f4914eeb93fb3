package com.zenbenix.simplescan.scanpdf.activity.main

import com.ads.control.admob.AppOpenManager
import com.ads.control.billing.AppPurchase
import com.zenbenix.simplescan.scanpdf.MainApplication

/**
 * Passed to Camera2Activity.startWithStyle. It does nothing when the application instance is null, ads are
 * disabled, or the app is purchased. Else the app-open ad of the return to the app is skipped.
 */
object AdShowAction : () -> Unit {
    override operator fun invoke() {
        val mainApplication = MainApplication.getInstance()
        if (
            mainApplication != null
            && MainApplication.isAdsEnabled()
            && !AppPurchase.getInstance().isPurchased()
        ) {
            AppOpenManager.getInstance().disableAdResumeByClickAction()
        }
    }
}
