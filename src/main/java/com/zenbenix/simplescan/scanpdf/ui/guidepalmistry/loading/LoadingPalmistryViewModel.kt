/*
 * Sends the stored image to the repository as a general life reading and reports the outcome
 * through a state flow and one-shot event flows. A success clears the flags and emits the
 * converted result for navigation. A failure marks the screen failed and emits a reward-preload
 * event. Before a rescan, connectivity is checked.
 */
package com.zenbenix.simplescan.scanpdf.ui.guidepalmistry.loading

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elrino.core.ads.data.SubscriptionRepository
import com.elrino.core.data.model.InternalImage
import com.elrino.core.data.model.getFile
import com.elrino.core.data.model.palmistry.PalmistryInfo
import com.elrino.core.data.model.palmistry.RequestPalmistryType
import com.elrino.core.data.repo.palmistry.PalmistryRepository
import com.core.remoteconfig.extension.remoteAds
import com.zenbenix.simplescan.scanpdf.utils.NetworkUtils
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.koin.android.annotation.KoinViewModel

@KoinViewModel
class LoadingPalmistryViewModel(
    val imageSource: InternalImage,
    private val repository: PalmistryRepository,
    private val subscriptionRepo: SubscriptionRepository,
) : ViewModel() {

    /**
     * The defaults set isLoading to true and isFailed to false, so the screen shows loading until
     * the request returns.
     */
    private val _uiState = MutableStateFlow(LoadingPalmistryUiState(imageSource =  imageSource))
    val uiState = _uiState.asStateFlow()

    /**
     * Like the other event flows, this has no replay, so a value emitted while nothing collects is
     * dropped.
     */
    private val _navigateScanningSuccessEvent: MutableSharedFlow<PalmistryInfo> = MutableSharedFlow()
    val navigateScanningSuccessEvent = _navigateScanningSuccessEvent.asSharedFlow()

    val purchasedState = subscriptionRepo.isSubscribed()

    private val _preLoadAdsRewardEvent = MutableSharedFlow<Boolean>()
    val preLoadAdsRewardEvent = _preLoadAdsRewardEvent.asSharedFlow()

    private val _networkDisconnectedEvent = MutableSharedFlow<Boolean>()
    val networkDisconnectedEvent = _networkDisconnectedEvent.asSharedFlow()

    /**
     * Returns true only when the user is not subscribed and the remote enableRewardPalmistry flag
     * is on.
     */
    fun canLoadAndShowReward(): Boolean {
        return !purchasedState.value && remoteAds.enableRewardPalmistry
    }

    fun cancelProcessScanning() {
        repository.cancelPalmistry()
    }

    fun executeSetPalmistryScanFail() {
        _uiState.update {
            it.copy(isLoading = false, isFailed = true)
        }
    }

    fun processRescan() {
        viewModelScope.launch {
            // When offline, only the disconnect event is emitted, and the failed state stays as it
            // is.
            if (NetworkUtils.isOnline().not()) {
                _networkDisconnectedEvent.emit(true)
            } else {
                _uiState.update { it.copy(isLoading = true, isFailed = false) }
                // This starts its own coroutine, so the current launch ends without waiting for
                // the scan.
                requestPalmistry()
            }
        }
    }

    fun requestPalmistry() {
        viewModelScope.launch {
            val file = _uiState.value.imageSource.getFile()
            val result = repository.palmistryScanning(
                imageSource = file,
                requestPalmistryType = RequestPalmistryType.GENERAL_LIFE_READING
            )
            // The flags are cleared before the navigation event is emitted, so the state is
            // already final when the screen navigates.
            result.onSuccess {
                _uiState.update {
                    it.copy(isLoading = false, isFailed = false)
                }
                _navigateScanningSuccessEvent.emit(PalmistryInfo.convert(it))
            }

            // On failure, the screen is marked failed first, and then true is emitted on
            // preLoadAdsRewardEvent.
            result.onFailure {
                _uiState.update {
                    it.copy(isLoading = false, isFailed = true)
                }
                _preLoadAdsRewardEvent.emit(true)
            }
        }
    }
}
