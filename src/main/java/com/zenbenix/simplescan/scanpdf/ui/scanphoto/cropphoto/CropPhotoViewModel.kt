/*
 * Holds the crop screen state, starting from the image given at construction. The enhance counter
 * is filled in from the repository's countGenerateInDay flow. Subscription status is passed
 * through from the subscription repository. The reward-ad flag is read from remote config once, so
 * later config changes never reach this instance.
 */
package com.zenbenix.simplescan.scanpdf.ui.scanphoto.cropphoto

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.elrino.core.ads.data.SubscriptionRepository
import com.elrino.core.data.model.InternalImage
import com.elrino.core.data.repo.enhance.EnhanceRepository
import com.core.remoteconfig.extension.remoteAds

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update

import org.koin.android.annotation.KoinViewModel

@KoinViewModel
class CropPhotoViewModel(
    enhanceRepository: EnhanceRepository,
    imageSource: InternalImage,
    subscriptionRepo: SubscriptionRepository
) : ViewModel() {
    private val _uiState = MutableStateFlow(CropPhotoUiState(imageSource))
    val uiState: StateFlow<CropPhotoUiState> = _uiState.asStateFlow()

    val purchasedState: StateFlow<Boolean> = subscriptionRepo.isSubscribed()

    /**
     * This flow is never updated after the view model is created.
     */
    val enableRewardAdState: StateFlow<Boolean> =
        MutableStateFlow(remoteAds.enableRewardPhotoScan).asStateFlow()

    init {
        // A sync is requested before collection starts, and counter emissions are then collected
        // until viewModelScope is cleared.
        enhanceRepository.syncCounter()
        enhanceRepository.countGenerateInDay.onEach {
            // copy keeps imageSource and replaces only the counter.
            _uiState.update { state ->
                state.copy(enhanceCounter = it)
            }
        }.launchIn(viewModelScope)
    }
}
