/*
 * Holds fixed native-ad configurations for the first-open language screen and the onboarding
 * pages. Each one is a singleton NativeConfig whose ad unit comes from AdUnitManager.Native,
 * converted by toAdUnitIdPriority. All of them have loading and auto-reload on, and they differ
 * only in ad unit, layouts and name. Language and onboarding configs pair an all-platform default
 * layout with a separate unified layout from NativeLayoutFirstOpen, while the full-screen ones set
 * only the default layout.
 */
package com.zenbenix.simplescan.scanpdf.ui.ads

import com.elrino.firstopen.core.ads.config.NativeConfig
import com.zenbenix.simplescan.scanpdf.R
import com.zenbenix.simplescan.scanpdf.utils.NativeLayoutFirstOpen

object AdConfigManager {
    /**
     * The object is built on first access, and toAdUnitIdPriority throws for a unit that is
     * neither single nor high-floor, so an unsupported unit fails at that moment.
     */
    object LFO1 : NativeConfig(
        adUnitIdPriority = AdUnitManager.Native.LANGUAGE.toAdUnitIdPriority(),
        defaultLayoutId = NativeLayoutFirstOpen.LFO.layoutAllPlatform,
        layoutIdUnified = NativeLayoutFirstOpen.LFO.layoutMetaPlatform,
        isAutoReloadAd = true,
        name = "LFO1",
        isEnableLoadAd = true
    )

    /**
     * Uses the same layouts as LFO1; only the ad unit and the name differ.
     */
    object LFO2 : NativeConfig(
        adUnitIdPriority = AdUnitManager.Native.LFO_DUP.toAdUnitIdPriority(),
        defaultLayoutId = NativeLayoutFirstOpen.LFO.layoutAllPlatform,
        layoutIdUnified = NativeLayoutFirstOpen.LFO.layoutMetaPlatform,
        isAutoReloadAd = true,
        name = "LFO2",
        isEnableLoadAd = true
    )

    /**
     * The three onboarding configs share layouts and differ only by their TUTORIAL unit and name.
     */
    object Onboarding1 : NativeConfig(
        adUnitIdPriority = AdUnitManager.Native.TUTORIAL.toAdUnitIdPriority(),
        defaultLayoutId = NativeLayoutFirstOpen.Onboarding.layoutAllPlatform,
        layoutIdUnified = NativeLayoutFirstOpen.Onboarding.layoutMetaPlatform,
        isAutoReloadAd = true,
        name = "ON_BOARDING_1",
        isEnableLoadAd = true
    )

    object Onboarding2 : NativeConfig(
        adUnitIdPriority = AdUnitManager.Native.TUTORIAL_2.toAdUnitIdPriority(),
        defaultLayoutId = NativeLayoutFirstOpen.Onboarding.layoutAllPlatform,
        layoutIdUnified = NativeLayoutFirstOpen.Onboarding.layoutMetaPlatform,
        isAutoReloadAd = true,
        name = "ON_BOARDING_2",
        isEnableLoadAd = true
    )

    object Onboarding3 : NativeConfig(
        adUnitIdPriority = AdUnitManager.Native.TUTORIAL_3.toAdUnitIdPriority(),
        defaultLayoutId = NativeLayoutFirstOpen.Onboarding.layoutAllPlatform,
        layoutIdUnified = NativeLayoutFirstOpen.Onboarding.layoutMetaPlatform,
        isAutoReloadAd = true,
        name = "ON_BOARDING_3",
        isEnableLoadAd = true
    )

    /**
     * Sets no unified layout, unlike the configs above.
     */
    object OnboardingFullScreen1 : NativeConfig(
        adUnitIdPriority = AdUnitManager.Native.NATIVE_FULL_SCREEN.toAdUnitIdPriority(),
        defaultLayoutId = R.layout.layout_native_onboarding_full_screen,
        isAutoReloadAd = true,
        name = "ON_BOARDING_FULL",
        isEnableLoadAd = true
    )

    /**
     * Every argument matches OnboardingFullScreen1, name included, so only object identity tells
     * them apart.
     */
    object OnboardingFullScreen2 : NativeConfig(
        adUnitIdPriority = AdUnitManager.Native.NATIVE_FULL_SCREEN.toAdUnitIdPriority(),
        defaultLayoutId = R.layout.layout_native_onboarding_full_screen,
        isAutoReloadAd = true,
        name = "ON_BOARDING_FULL",
        isEnableLoadAd = true
    )
}
