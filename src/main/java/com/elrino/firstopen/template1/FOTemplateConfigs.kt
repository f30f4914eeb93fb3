package com.elrino.firstopen.template1

import com.elrino.firstopen.core.ads.AdUnitId
import com.elrino.firstopen.template1.model.FOLanguageModel

/** Ad units of the splash: the ordered native/banner units and the interstitial. */
data class SplashAdConfig(
    val nativeAdUnitId: AdUnitId.Ordered,
    val interstitialAdUnitId: AdUnitId,
)

/** Native ad slots of the three language screens. */
data class LanguageAdConfig(
    val nativeLanguage1: FOLanguage.Native.NativeLanguage1,
    val nativeLanguage2: FOLanguage.Native.NativeLanguage2,
    val nativeLanguage3: FOLanguage.Native.NativeLanguage3,
)

/** Native ad slots of the onboarding pages. */
data class OnboardingAdConfig(
    val onboarding1: FOOnboarding.Native.Onboarding1,
    val onboarding2: FOOnboarding.Native.Onboarding2,
    val onboarding3: FOOnboarding.Native.Onboarding3,
    val onboardingFullScreen1: FOOnboarding.Native.OnboardingFullScreen1,
    val onboardingFullScreen2: FOOnboarding.Native.OnboardingFullScreen2,
)

/** All ad settings of the first-open template. */
data class FOTemplateAdConfig(
    val languageAdConfig: LanguageAdConfig,
    val onboardingAdConfig: OnboardingAdConfig,
)

/**
 * The language screen: its layout, the layout of one language row, the languages, the language
 * selected at start and the one the tooltip points at (null for none).
 */
data class LanguageUiConfig(
    val layoutId: Int,
    val itemLayoutId: Int,
    val listLanguage: List<FOLanguageModel>,
    val languageSelected: FOLanguageModel? = null,
    val languageToolTip: FOLanguageModel? = null,
)

/** The onboarding screen: its layout, whether pages swipe, and the layout of each page. */
data class OnboardingUiConfig(
    val layoutId: Int,
    val isSwipeEnabled: Boolean,
    val onboarding1: FOOnboarding.Ui.Content.Onboarding1,
    val onboarding2: FOOnboarding.Ui.Content.Onboarding2,
    val onboarding3: FOOnboarding.Ui.Content.Onboarding3,
    val onboardingFullScreen1: FOOnboarding.Ui.FullScreen.OnboardingFullScreen1,
    val onboardingFullScreen2: FOOnboarding.Ui.FullScreen.OnboardingFullScreen2,
)

/** All screen settings of the first-open template. */
data class FOTemplateUiConfig(
    val languageUiConfig: LanguageUiConfig,
    val onboardingUiConfig: OnboardingUiConfig,
)
