/*
 * Holds the original and enhanced images of a finished scan as fixed screen state, and saves the
 * enhanced image to downloads on request. The state flow is set once at construction and is never
 * changed here. Each save result goes out as a one-shot event on a shared flow.
 */
package com.zenbenix.simplescan.scanpdf.ui.scanphoto.result

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elrino.core.data.model.InternalImage
import com.elrino.core.data.model.enhance.DownloadOption
import com.elrino.core.data.model.getFile
import com.elrino.core.data.repo.PhotoRepository
import java.io.File
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.koin.android.annotation.KoinViewModel
import org.koin.core.annotation.InjectedParam

@KoinViewModel
class ResultPhotoViewModel(
    @InjectedParam val imageSource: InternalImage,
    @InjectedParam val imageEnhance: InternalImage,
    private val photoProjectRepository: PhotoRepository
) : ViewModel() {

    /**
     * Has no replay or buffer, so a result emitted while nothing collects is lost, and emit waits
     * for active collectors.
     */
    private val _eventDownLoadSuccess: MutableSharedFlow<Result<File>> = MutableSharedFlow()
    val eventDownloadSuccess: SharedFlow<Result<File>> = _eventDownLoadSuccess.asSharedFlow()

    private val _uiState: MutableStateFlow<ResultPhotoUiState> =
        MutableStateFlow(
            ResultPhotoUiState(
                imageEnhance = imageEnhance,
                imageSource = imageSource,
                null
            )
        )
    val uiState: StateFlow<ResultPhotoUiState> = _uiState.asStateFlow()

    fun saveFileToDownloadWithOption(downloadOption: DownloadOption) {
        viewModelScope.launch {
            // Always saves the enhanced image, not the source, and passes on the repository's
            // Result as it is, whether it succeeded or failed.
            _eventDownLoadSuccess.emit(
                photoProjectRepository.downloadPhoto(
                    imageEnhance.getFile(),
                    downloadOption
                )
            )
        }
    }
}
