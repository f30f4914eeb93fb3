/*
 * Configures the first-open language screen's ad: it is shown only when the ad flag allows, using
 * the debug unit in debug builds and the primary release unit otherwise.
 */
package com.zenbenix.simplescan.scanpdf.activity.language

import adconfig.AdIdRepository
import com.zenbenix.simplescan.scanpdf.MainApplication
import languagebase.LanguageActivity
import util.DebugFlags

/**
 * Language selection shown on first open.
 */
class LanguageFirstOpen1Activity : LanguageActivity() {

    override fun shouldShowAd(): Boolean {
        return DebugFlags.isAdEnabled()
    }

    override fun getAdUnitId(): String {
        return if (MainApplication.isDebugBuild())
            AdIdRepository.get()!!.debugAdId  // DEBUG
        else
            AdIdRepository.get()!!.releaseAdId  // PROD
    }
}
