package com.zenbenix.simplescan.scanpdf.ui.onboarding

import com.core.remoteconfig.extension.remoteAds
import com.core.remoteconfig.extension.remoteUi
import com.core.remoteconfig.params.RemoteValue
import com.zenbenix.simplescan.scanpdf.ui.onboarding.model.IOnboardingData
import com.zenbenix.simplescan.scanpdf.ui.onboarding.model.OnBoardingData
import com.zenbenix.simplescan.scanpdf.ui.onboarding.model.OnboardingAdFullScreen

/**
 * @param currentPageIndex current index of the [listOnboarding]
 * @param listOnboardingAdFullScreen List Details OnboardingAdFullScreen
 * @param listOnboarding List Details OnboardingUi or OnboardingAdFullScreen, which in order filled by both this data
 */
data class OnboardingUiState(
    val listOnboardingAdFullScreen: List<OnboardingAdFullScreen>,
    val listOnboarding: List<IOnboardingData>,
    val currentPageIndex: Int
) {
    /*
     * Count only OnBoardingData in listOnboarding
     */
    val countOnboardingUi: Int
        get() = listOnboarding.count { it is OnBoardingData }

    /**
     * Ad state is looked up in listOnboardingAdFullScreen by the page's rank among ad entries,
     * because hasFailToLoad and hasImpression updates are copied into that list and not into
     * listOnboarding. For example, [ui1, ad1, ui2, ad2, ui3] at index 3 gives rank 1.
     */
    val currentOnboardingAdFullScreen: OnboardingAdFullScreen?
        get() = listOnboarding.getOrNull(currentPageIndex)?.let {
            // A non-ad page or an out-of-range index makes the whole getter return null.
            if (it !is OnboardingAdFullScreen) return null
            val realIndexOfCurrentOnboardingAdFullScreen: Int =
                listOnboarding.filterIsInstance<OnboardingAdFullScreen>()
                    .indexOf(it)
                    .takeIf { i -> i != -1 } ?: return null
            listOnboardingAdFullScreen.getOrNull(realIndexOfCurrentOnboardingAdFullScreen)
        }

    /**
     * Return the real index of OnboardingAdFullScreen data which exclude OnboardingUi data from [listOnboarding]
     */
    val realIndexOfOnboardingAdFullScreen: Int?
        get() {
            return listOnboarding.getOrNull(currentPageIndex)?.let { data ->
                listOnboarding.filterIsInstance<OnboardingAdFullScreen>()
                    .indexOf(data)
                    .takeIf { it != -1 }
            }
        }


    /**
     * Return the real index of OnboardingUi data which exclude OnboardingAdFullScreen data from [listOnboarding]
     */
    val realIndexOfOnboardingUi: Int?
        get() {
            return listOnboarding.getOrNull(currentPageIndex)?.let { data ->
                listOnboarding.filterIsInstance<OnBoardingData>()
                    .indexOf(data)
                    .takeIf { it != -1 }
            }
        }

    companion object {
      /**
       * Must match the number of ad slots combineToListOnboarding opens for each flow: one for
       * AFTER_3 or BETWEEN_2_AND_3, and two for FULL_AD_SCREEN (after pages 1 and 2).
       */
      fun getOnboardingAdFullScreenCount(): Int {
            return if (remoteAds.enableNativeOnboardingFullScreen.not()) 0
            else when (remoteUi.onboardingFullScreenFlow) {
                RemoteValue.OnboardingFullScreenFlow.AFTER_3,
                RemoteValue.OnboardingFullScreenFlow.BETWEEN_2_AND_3 -> 1
                RemoteValue.OnboardingFullScreenFlow.FULL_AD_SCREEN -> 2
            }
       }
    }
}
