/*
 * Holds the palmistry result screen's state, which starts unrevealed and is switched to reveal
 * everything once a rewarded ad has been shown.
 */
package com.zenbenix.simplescan.scanpdf.ui.guidepalmistry.result

import androidx.lifecycle.ViewModel
import com.elrino.core.ads.data.SubscriptionRepository
import com.elrino.core.data.model.palmistry.PalmistryInfo
import com.core.remoteconfig.extension.remoteAds
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import org.koin.android.annotation.KoinViewModel

@KoinViewModel
class ResultPalmistryViewModel(palmistryInfo: PalmistryInfo,
                               subscriptionRepo: SubscriptionRepository) : ViewModel() {
   /**
    * isRevealAll defaults to false, so the first state shows the given info unrevealed.
    */
   data class ResultPalmistryUiState(
        val palmistryInfo: PalmistryInfo, val isRevealAll: Boolean = false
    )

    private val _uiState = MutableStateFlow(ResultPalmistryUiState(palmistryInfo))
    val uiState: StateFlow<ResultPalmistryUiState> = _uiState.asStateFlow()

    val purchasedState: StateFlow<Boolean> = subscriptionRepo.isSubscribed()
    /**
     * Uses the subscription value at call time, so subscribers are never offered a reward ad, and
     * others only when remote config enables it.
     */
    fun canLoadAndShowReward(): Boolean {
        return !purchasedState.value && remoteAds.enableRewardPalmistry
    }

    fun updateAfterShowReward() {
        // Copying keeps palmistryInfo unchanged; only the reveal flag changes.
        _uiState.update { currentState ->
            currentState.copy(isRevealAll = true)
        }
    }
}
