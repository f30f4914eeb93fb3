package com.zenbenix.simplescan.scanpdf.ui.firstopen.ads

import com.elrino.firstopen.core.ads.config.NativeConfig
import com.zenbenix.simplescan.scanpdf.ui.ads.AdConfigManager
import com.zenbenix.simplescan.scanpdf.ui.ads.AdUnitManager
import com.zenbenix.simplescan.scanpdf.ui.ads.toAdUnitIdPriority
import com.zenbenix.simplescan.scanpdf.utils.NativeLayoutFirstOpen

/**
 * The native ad slots the first-open splash hands to the template: the language screens (LFO),
 * the onboarding pages (OBD) and the full-screen onboarding pages (NFS).
 */
object AdSplashConfig {
    val LFO1: NativeConfig get() = AdConfigManager.LFO1
    val LFO2: NativeConfig get() = AdConfigManager.LFO2

    /** The third language screen reuses the language unit and layouts. */
    val LFO3: NativeConfig
        get() = NativeConfig(
            adUnitIdPriority = AdUnitManager.Native.LANGUAGE.toAdUnitIdPriority(),
            defaultLayoutId = NativeLayoutFirstOpen.LFO.layoutAllPlatform,
            layoutIdUnified = NativeLayoutFirstOpen.LFO.layoutMetaPlatform,
            isAutoReloadAd = true,
            name = "LFO3",
            isEnableLoadAd = true
        )

    val OBD1: NativeConfig get() = AdConfigManager.Onboarding1
    val OBD2: NativeConfig get() = AdConfigManager.Onboarding2
    val OBD3: NativeConfig get() = AdConfigManager.Onboarding3
    val NFS1: NativeConfig get() = AdConfigManager.OnboardingFullScreen1
    val NFS2: NativeConfig get() = AdConfigManager.OnboardingFullScreen2
}
