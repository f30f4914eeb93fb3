/*
 * Drives the photo enhancement screen. It sends the source image to the enhancement repository,
 * mirrors progress and failure in a state flow, and announces each outcome on an event flow. A
 * successful result is saved through the photo repository and marks the enhancement intro popup as
 * done. A timed fake scan can show progress that ends in failure.
 */
package com.zenbenix.simplescan.scanpdf.ui.scanphoto.scan

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elrino.core.ads.data.SubscriptionRepository
import com.elrino.core.data.model.InternalImage
import com.elrino.core.data.model.getFile
import com.elrino.core.data.network.data.model.ImageEnhanceRequest
import com.elrino.core.data.repo.PhotoRepository
import com.elrino.core.data.repo.enhance.EnhanceRepository
import com.core.remoteconfig.extension.remoteAds
import com.zenbenix.simplescan.scanpdf.data.prefs.AppPreference
import java.io.File
import java.util.concurrent.CancellationException
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.koin.android.annotation.KoinViewModel
import org.koin.core.annotation.InjectedParam

@KoinViewModel
class ScanPhotoViewModel(
    private val enhanceRepository: EnhanceRepository,
    private val photoProjectRepository: PhotoRepository,
    @InjectedParam val imageSource: InternalImage,
    private val appPreference: AppPreference,
    subscriptionRepo: SubscriptionRepository
) : ViewModel() {

    /**
     * Starts idle: not scanning, not failed, and with no enhanced file.
     */
    private val _uiState = MutableStateFlow(ScanPhotoUiState(imageSource = imageSource.getFile()))

    val uiState: StateFlow<ScanPhotoUiState> = _uiState.asStateFlow()

    val purchasedState: StateFlow<Boolean> = subscriptionRepo.isSubscribed()

    private val _eventEnhanceImageResult = MutableSharedFlow<Result<File>>()
    val eventEnhanceImageSuccess = _eventEnhanceImageResult

    /**
     * The remote flag is read once, when the view model is built, so later config changes never
     * reach this flow.
     */
    val enableRewardAdState = MutableStateFlow(remoteAds.enableRewardPhotoScan).asStateFlow()

    init {
        // Runs once per view model, before any enhancement request.
        enhanceRepository.syncCounter()
    }

    fun cancelEnhance() {
        enhanceRepository.cancelEnhance()
    }

    fun enhanceImage() {
        viewModelScope.launch(SupervisorJob()) {
            // Clears an earlier failure so that a retry shows only the scanning state.
            _uiState.update {
                it.copy(
                    isFailed = false,
                    isScanning = true,
                )
            }

            val result = enhanceRepository.enhanceImage(
                ImageEnhanceRequest(
                    file = imageSource.getFile()
                )
            )
            // A cancelled enhancement is not shown as a failure
            _uiState.update {
                // For example, a failure from any other exception sets isFailed to true, while a
                // success or a cancellation leaves it false; scanning always ends here.
                it.copy(
                    isFailed = result.isFailure && (result.exceptionOrNull() !is CancellationException),
                    isScanning = false,
                )
            }
            result.getOrNull()?.let { file ->
                appPreference.finishShowPopupIntroduceEnhance()
                photoProjectRepository.savePhotoEnhance(file)
            }
            // Emitted last, after the state update and the save, so collectors see the final
            // state; with no replay, the result is lost if nothing collects.
            _eventEnhanceImageResult.emit(result)
        }
    }

    fun updateFailUiScan() {
        _uiState.update {
            // Leaves isScanning unchanged.
            it.copy(isFailed = true)
        }
    }

    // Shows the scanning state for a moment, then ends in the failed state
    fun updateFakeScanningUiScan() {
        viewModelScope.launch {
            _uiState.update {
                it.copy(isFailed = false, isScanning = true)
            }
            delay(1500)
            _uiState.update {
                it.copy(isFailed = true, isScanning = false)
            }
        }
    }

}
