/*
 * Configures the alternate first-open language screen's ad, using the debug unit in debug builds
 * and the alternate release unit otherwise.
 */
package com.zenbenix.simplescan.scanpdf.activity.language

import adconfig.AdIdRepository
import com.zenbenix.simplescan.scanpdf.MainApplication
import languagebase.LanguageActivity
import util.DebugFlags

/**
 * Language selection shown on first open, alternate ad unit.
 */
class LanguageFirstOpen2Activity : LanguageActivity() {

    /**
     * Stricter than the primary variant: the ad needs both the first-open flag and the ad flag,
     * and the ad flag is not read when first-open is off.
     */
    override fun shouldShowAd(): Boolean {
        return DebugFlags.isFirstOpenEnabled() && DebugFlags.isAdEnabled()
    }

    override fun getAdUnitId(): String {
        return if (MainApplication.isDebugBuild())
            AdIdRepository.get()!!.debugAdId  // DEBUG
        else
            AdIdRepository.get()!!.releaseAdIdAlt  // PROD
    }
}
