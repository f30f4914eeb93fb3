package com.zenbenix.simplescan.scanpdf.ui.ads.opennative

import com.ads.control.helper.adnative.NativeAdConfig
import com.ads.control.helper.adnative.params.AdNativeMediation
import com.ads.control.helper.adnative.params.NativeLayoutMediation
import com.elrino.core.ads.utils.NativeFactory
import com.core.remoteconfig.extension.getRemoteAds
import com.core.remoteconfig.extension.getRemoteUi
import com.core.remoteconfig.params.RemoteValue
import com.zenbenix.simplescan.scanpdf.R

object OpenNativeFullscreenManager {
    private fun getAdsNativeLayoutIdRes(): Int {
        // As a returned when, every value of the remote setting needs its own branch.
        return when (getRemoteUi().ctaInterNativeFullResume) {
            RemoteValue.CtaInterNativeFullResumeValue.FOCUS -> {
                R.layout.layout_native_fullscreen
            }

            RemoteValue.CtaInterNativeFullResumeValue.NO_FOCUS -> {
                R.layout.layout_native_fullscreen_non_focus
            }
        }
    }

    /**
     * Remote flags and layout are read at each call, so a fresh config reflects current remote
     * values.
     */
    fun getOpenNativeFullscreenConfig(): NativeAdConfig {
        return NativeFactory.createNativeConfig(
            idAdmobRelease = "ca-app-pub-0000000000000000/0000000000",
            idAdmobDebug = "ca-app-pub-0000000000000000/1111111111",
            idAdManagerRelease = "ca-app-pub-0000000000000000/0000000000",
            isInlineAdaptive = true,
            enableNative = getRemoteAds().enableAdsOpenApp,
            enablePreload = true,
            layoutCustomNative = getAdsNativeLayoutIdRes()
        ).apply {
            // The Facebook mediation layout follows the same remote focus choice as the main
            // native layout.
            layoutMediation = NativeLayoutMediation(AdNativeMediation.FACEBOOK, getAdsNativeLayoutIdRes())
        }
    }
}
