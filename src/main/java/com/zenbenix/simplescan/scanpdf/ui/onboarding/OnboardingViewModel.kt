/*
 * Builds and holds the onboarding pager state. There are three fixed tutorial pages, and
 * full-screen ad pages are mixed in only when remote config enables them, the device is online and
 * the user has not purchased. The state starts at page 0 and is exposed read-only. The UI reports
 * page changes through updateCurrentPageIndex, and the ad callbacks change the ad entry at the
 * current index. Because of that, the page index must be updated before ad callbacks arrive.
 * setFinishOnboarding stores the completion flag in a coroutine.
 */
package com.zenbenix.simplescan.scanpdf.ui.onboarding

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ads.control.billing.AppPurchase
import com.core.remoteconfig.extension.remoteAds
import com.core.remoteconfig.extension.remoteUi
import com.core.remoteconfig.params.RemoteValue
import com.zenbenix.simplescan.scanpdf.R
import com.zenbenix.simplescan.scanpdf.data.prefs.AppPreference
import com.zenbenix.simplescan.scanpdf.ui.ads.AdUnitManager.Native
import com.zenbenix.simplescan.scanpdf.ui.onboarding.model.IOnboardingData
import com.zenbenix.simplescan.scanpdf.ui.onboarding.model.OnBoardingData
import com.zenbenix.simplescan.scanpdf.ui.onboarding.model.OnboardingAdFullScreen
import com.zenbenix.simplescan.scanpdf.utils.NetworkUtils
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.koin.android.annotation.KoinViewModel

@KoinViewModel
class OnboardingViewModel(
    private val dataStore: AppPreference
) :
    ViewModel() {

    /**
     * Built by initOnboardingUiState during construction, so remote config, network state and
     * purchase status are read once when the view model is created.
     */
    private val _onboardingUiState: MutableStateFlow<OnboardingUiState> =
        MutableStateFlow(initOnboardingUiState())
    val onboardingUiState: StateFlow<OnboardingUiState> = _onboardingUiState.asStateFlow()

    private fun combineToListOnboarding(
        listOnboardingUi: List<OnBoardingData>,
        listOnboardingAdFullScreen: List<OnboardingAdFullScreen>
    ): List<IOnboardingData> {
        // Checks the same config and network conditions as createListOnboardingAdFullScreen. When
        // ads are disabled or the device is offline, only the tutorial pages are returned.
        return if (remoteAds.enableNativeOnboardingFullScreen && NetworkUtils.isOnline()) {
            val onboardingFullScreenFlow = remoteUi.onboardingFullScreenFlow
            // A queue lets each matching slot take the next ad in order. For a purchased user the
            // list is empty, so removeFirstOrNull returns null and listOfNotNull drops the slot.
            val remainAdFullScreens = ArrayDeque(listOnboardingAdFullScreen)
            // Each tutorial page becomes itself, followed by an ad when its 1-based position
            // matches the flow. With FULL_AD_SCREEN and two ads the result is [T1, A1, T2, A2,
            // T3]. With AFTER_3 it is [T1, T2, T3, A1].
            listOnboardingUi.mapIndexed { index, onboardingUi ->
                val realPosition = index + 1
                return@mapIndexed listOfNotNull(
                    // Add the onboarding ui first
                    onboardingUi,
                    // Add the ad after
                    realPosition.takeIf {
                        when (onboardingFullScreenFlow) {
                            RemoteValue.OnboardingFullScreenFlow.BETWEEN_2_AND_3 -> realPosition == 2
                            RemoteValue.OnboardingFullScreenFlow.AFTER_3 -> realPosition == 3
                            RemoteValue.OnboardingFullScreenFlow.FULL_AD_SCREEN -> realPosition in listOf(
                                1,
                                2
                            )
                        }
                    }?.let {
                        remainAdFullScreens.removeFirstOrNull()
                    }
                )
            }.flatten()
        } else listOnboardingUi
    }

    private fun createListOnboardingAdFullScreen(): List<OnboardingAdFullScreen> {
        return if (remoteAds.enableNativeOnboardingFullScreen && NetworkUtils.isOnline())
            if (!AppPurchase.getInstance().isPurchased())
                // The count from getOnboardingAdFullScreenCount matches the number of slots
                // combineToListOnboarding opens for each flow. Positions are 1-based.
                List(OnboardingUiState.getOnboardingAdFullScreenCount()) { index ->
                    OnboardingAdFullScreen(position = index + 1)
                }
            else emptyList()
        else emptyList()
    }

    fun createListOnboardingUi(): List<OnBoardingData> {
        return listOf(
            OnBoardingData(
                title = R.string.title_onboard_1,
                content = R.string.content_onboard_1,
                image = R.drawable.img_onboard,
                adUnitId = Native.TUTORIAL,
                position = 1,
            ),
            OnBoardingData(
                title = R.string.title_onboard_2,
                content = R.string.content_onboard_2,
                image = R.drawable.img_onboard_2,
                adUnitId = Native.TUTORIAL_2,
                position = 2
            ),
            OnBoardingData(
                title = R.string.title_onboard_3,
                content = R.string.content_onboard_3,
                image = R.drawable.img_onboard_3,
                adUnitId = Native.TUTORIAL_3,
                position = 3
            )
        )
    }

    /**
     * The ad list is built first so combineToListOnboarding can distribute it. It is also kept as
     * its own list because the ad flags are updated there, not in listOnboarding.
     */
    fun initOnboardingUiState(): OnboardingUiState {
        val listOnboardingUi = createListOnboardingUi()
        val listOnboardingAdFullScreen = createListOnboardingAdFullScreen()
        val listOnboarding =
            combineToListOnboarding(
                listOnboardingUi, listOnboardingAdFullScreen
            )
        return OnboardingUiState(
            listOnboardingAdFullScreen = listOnboardingAdFullScreen,
            listOnboarding = listOnboarding,
            currentPageIndex = 0
        )
    }

    fun onAdFailToLoad() {
        // Returns early when the current ad page is already marked as failed. If the current page
        // is not an ad, realIndexOfOnboardingAdFullScreen is null and the list is copied
        // unchanged.
        if (_onboardingUiState.value.currentOnboardingAdFullScreen?.hasFailToLoad == true) return
        _onboardingUiState.update { state ->
            val listOnboardingAdFullScreen =
                state.listOnboardingAdFullScreen.mapIndexed { index, onboardingAdFullScreen ->
                    var newState = onboardingAdFullScreen
                    // realIndex is the current page's position among ad pages only. For example,
                    // in [T1, A1, T2, A2, T3] at page index 3 it is 1, so the second ad entry is
                    // flagged.
                    state.realIndexOfOnboardingAdFullScreen?.let { realIndex ->
                        if (index == realIndex) {
                            newState = onboardingAdFullScreen.copy(hasFailToLoad = true)
                        }
                    }
                    newState
                }
            state.copy(listOnboardingAdFullScreen = listOnboardingAdFullScreen)
        }
    }

    fun onAdImpression() {
        _onboardingUiState.update { state ->
            val listOnboardingAdFullScreen =
                state.listOnboardingAdFullScreen.mapIndexed { index, onboardingAdFullScreen ->
                    var newState = onboardingAdFullScreen
                    // Uses the same ad-only index lookup as onAdFailToLoad to mark the current ad
                    // as shown.
                    state.realIndexOfOnboardingAdFullScreen?.let { newRealIndex ->
                        if (index == newRealIndex) {
                            newState = onboardingAdFullScreen.copy(hasImpression = true)
                        }
                    }
                    newState
                }

            // Update native ad visibility of the next OnboardingUi
            val listOnboarding =
                state.listOnboarding.mapIndexed { index, onboardingData ->
                    if (index == state.currentPageIndex + 1 && onboardingData is OnBoardingData)
                        // Only the page right after the current one is changed, and only when it
                        // is a tutorial page. Its canShowAd becomes false under FULL_AD_SCREEN and
                        // true for the other flows.
                        onboardingData.copy(
                            canShowAd =
                            remoteUi.onboardingFullScreenFlow != RemoteValue.OnboardingFullScreenFlow.FULL_AD_SCREEN
                        )
                    else onboardingData
                }
            state.copy(
                listOnboardingAdFullScreen = listOnboardingAdFullScreen,
                listOnboarding = listOnboarding
            )
        }
    }

    fun setFinishOnboarding() {
        viewModelScope.launch {
            // Reads the stored flag once with first() and writes it only when onboarding is not
            // already finished.
            if (!dataStore.isOnboardFinished().first()) {
                dataStore.setOnboardFinished()
            }
        }
    }

    /**
     * Must be called on every page change, since currentOnboardingAdFullScreen and both ad
     * callbacks resolve their target from this index.
     */
    fun updateCurrentPageIndex(currentPageIndex: Int) {
        _onboardingUiState.update { state ->
            state.copy(currentPageIndex = currentPageIndex)
        }
    }
}
