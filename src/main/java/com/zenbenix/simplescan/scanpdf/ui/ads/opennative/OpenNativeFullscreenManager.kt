/*
 * Builds the native ad config for the resume fullscreen ad. It picks the ad layout from a remote
 * UI setting and lets a remote ads flag decide whether the ad may show.
 */
package com.zenbenix.simplescan.scanpdf.ui.ads.opennative

import com.ads.control.helper.adnative.NativeAdConfig
import com.ads.control.helper.adnative.params.AdNativeMediation
import com.ads.control.helper.adnative.params.NativeLayoutMediation
import com.elrino.ads.utils.NativeFactory
import com.core.remoteconfig.extension.remoteAds
import com.core.remoteconfig.extension.remoteUi
import com.core.remoteconfig.params.RemoteValue
import com.zenbenix.simplescan.scanpdf.R

object OpenNativeFullscreenManager {
    private fun getAdsNativeLayoutIdRes(): Int {
        // The when has no else branch, so it compiles only while these two cases cover every
        // value; a new value needs its own branch here.
        return when (remoteUi.ctaInterNativeFullResume) {
            RemoteValue.CtaInterNativeFullResumeValue.FOCUS -> {
                R.layout.layout_native_fullscreen
            }

            RemoteValue.CtaInterNativeFullResumeValue.NO_FOCUS -> {
                R.layout.layout_native_fullscreen_non_focus
            }
        }
    }

    /**
     * Remote values are read each time this is called, so a later call picks up changed config.
     */
    fun getOpenNativeFullscreenConfig(): NativeAdConfig {
        return NativeFactory.createNativeConfig(
            adUnitId = "ca-app-pub-0000000000000000/0000000000",
            adUnitIdHighFloor = "ca-app-pub-0000000000000000/1111111111",
            adUnitIdAllPrice = "ca-app-pub-0000000000000000/0000000000",
            isHighFloor = false,
            canShowAd = remoteAds.enableAdsOpenApp,
            canReloadAd = true,
            layoutId = getAdsNativeLayoutIdRes()
        ).apply {
            // The Facebook mediation entry gets the same remote-chosen layout as the main ad.
            layoutMediation = listOf(NativeLayoutMediation(AdNativeMediation.FACEBOOK, getAdsNativeLayoutIdRes()))
        }
    }
}
