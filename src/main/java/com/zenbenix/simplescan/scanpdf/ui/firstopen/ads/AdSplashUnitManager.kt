package com.zenbenix.simplescan.scanpdf.ui.firstopen.ads

import com.elrino.firstopen.core.ads.AdUnitId
import com.zenbenix.simplescan.scanpdf.ui.ads.AdUnitManager
import com.zenbenix.simplescan.scanpdf.ui.ads.toAdUnitIdPriority

/** The splash interstitial units in the form the first-open flow takes. */
object AdSplashUnitManager {
    val INTER_SPLASH: AdUnitId
        get() = AdUnitManager.Inter.SPLASH.toAdUnitIdPriority()
}
