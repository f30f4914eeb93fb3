/*
 * Runs the document-scan screen's state: a StateFlow of UI state holding captured images, the scan
 * mode and a loading flag, fed by camera captures and gallery imports. Both capture paths await
 * the same lazily started scan-session Deferred for the id under which the repository creates
 * output files; clearCaptures and updateScanMode replace that Deferred with a fresh one. Captured
 * image paths are written to SavedStateHandle and read back in init. Every capture and import runs
 * inside withLoading, whose counter keeps isLoading true while any of them is still running.
 */
package com.zenbenix.simplescan.scanpdf.ui.camera

import android.content.ContentResolver
import android.os.Bundle
import androidx.camera.core.CameraUnavailableException
import androidx.camera.integration.view.compose.CameraControllerState
import androidx.camera.integration.view.compose.TakePictureState
import androidx.camera.integration.view.compose.takePictureAsync
import androidx.core.os.bundleOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.tracing.Trace
import androidx.work.await
import com.elrino.core.data.model.InternalImage
import com.elrino.core.util.CrashlyticsReporter
import com.zenbenix.simplescan.scanpdf.data.model.LibraryImage
import com.zenbenix.simplescan.scanpdf.data.model.ScanSession
import com.zenbenix.simplescan.scanpdf.data.repo.ScanDocumentRepository
import com.zenbenix.simplescan.scanpdf.ui.camera.model.ScanMode
import com.zenbenix.simplescan.scanpdf.ui.camera.util.copyTo
import com.zenbenix.simplescan.scanpdf.ui.navArgs
import java.io.IOException
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.annotation.KoinViewModel
import timber.log.Timber
import java.util.UUID
import java.util.concurrent.atomic.AtomicInteger
import kotlin.time.measureTimedValue

@KoinViewModel
class DocumentScanViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val scanDocumentRepository: ScanDocumentRepository,
    private val contentResolver: ContentResolver,
    private val crashlyticsReporter: CrashlyticsReporter,
) : ViewModel() {

    /**
     * Read once at construction; its scanMode is applied to the state at the end of init.
     */
    val navArgs: DocumentScanNavArgs = savedStateHandle.navArgs()

    private val _uiState = MutableStateFlow(ScanDocumentUiState())
    val uiState: StateFlow<ScanDocumentUiState> = _uiState.asStateFlow()

    /**
     * Lazy by default, so the repository is not called until the first capture or import awaits
     * the id.
     */
    private var scanSession: Deferred<ScanSession> = newScanSession()

    init {
        Timber.v("init")

        // The provider runs when state is saved and stores only image paths; scan mode and pending
        // picture states are not saved.
        savedStateHandle.setSavedStateProvider(KEY_UI_STATE) {
            bundleOf(
                KEY_CAPTURED_IMAGES to uiState.value.capturedImages.map { it.path }.toTypedArray(),
            )
        }
        // Reads back the bundle written by the provider above and rebuilds each path as an
        // InternalImage.
        savedStateHandle.get<Bundle>(KEY_UI_STATE)?.let { bundle ->
            bundle.getStringArray(KEY_CAPTURED_IMAGES)?.let { capturedImages ->
                _uiState.update { it.copy(capturedImages = capturedImages.map { path -> InternalImage(path) }.toPersistentList()) }
            }
        }

        // Runs after the restore, so scan mode always comes from nav args rather than saved state.
        _uiState.update { it.copy(scanMode = navArgs.scanMode) }
    }

    private fun newScanSession(lazy: Boolean = true): Deferred<ScanSession> {
        // With lazy true the repository call waits for the first await; with false it would start
        // immediately.
        return viewModelScope.async(start = if (lazy) CoroutineStart.LAZY else CoroutineStart.DEFAULT) {
            scanDocumentRepository.newScanSession()
        }
    }

    fun updateScanMode(scanMode: ScanMode) {
        // Changing mode first empties the captures and swaps in a new session, then sets the mode.
        clearCaptures()
        _uiState.update { it.copy(scanMode = scanMode) }
    }


    suspend fun CameraControllerState.captureImage() {
        withLoading {
            try {
                // Waits for the camera to be ready; if it is unavailable, the failure is reported
                // and the capture still goes on.
                cameraController.initializationFuture.await()
            } catch (e: CameraUnavailableException) {
                crashlyticsReporter.recordException(
                    IllegalStateException("captureImage initialization failed", e)
                )
            }
            // The same cookie must be passed to begin and end so the two trace calls pair up.
            val cookie = UUID.randomUUID().leastSignificantBits.toInt()
            Trace.beginAsyncSection("captureImage", cookie)
            try {
                // Run in the view model's own context rather than the caller's.
                withContext(viewModelScope.coroutineContext) {
                    val sessionId = scanSession.await().id
                    val outputFile = scanDocumentRepository.newCaptureImageFile(sessionId)
                    // Times only the takePictureAsync call, which hands back a state and a
                    // continuation job; the file may still be being written afterwards.
                    val (result, duration) = measureTimedValue {
                        takePictureAsync(
                            viewModelScope,
                            outputFile,
                        )
                    }
                    Timber.v("captureImage takes $duration")

                    val (takePictureState, continuation) = result
                    val image = InternalImage(outputFile.path)
                    // Optimistically add a placeholder for this captured image to update UI
                    _uiState.update {
                        it.copy(
                            capturedImages = it.capturedImages.add(image),
                            deferredCapturedImage = it.deferredCapturedImage.put(image, takePictureState),
                        )
                    }

                    // Waiting here makes takePictureState final before it is checked for an error.
                    continuation.join()

                    val pictureState = takePictureState.value
                    // On error the placeholder is removed from both the list and the map; on
                    // success the map entry is left in place.
                    if (pictureState is TakePictureState.Error) {
                        val exception = Exception("captureImage() failed due to Lifecycle went to destroy", pictureState.exception)
                        crashlyticsReporter.recordException(exception)
                        _uiState.update { state ->
                            state.copy(
                                capturedImages = state.capturedImages.remove(image),
                                deferredCapturedImage = state.deferredCapturedImage.remove(image),
                            )
                        }
                    }
                }
            } finally {
                Trace.endAsyncSection("captureImage", cookie)
            }
        }
    }

    fun importPhotoFromGallery(photos: Collection<LibraryImage>) {
        launchWithLoading {
            // Copies run in parallel on IO, and the results keep the order of photos. A photo that
            // can't be read is reported and left out, and its partial copy removed.
            val importedImages = photos.map { image ->
                async(Dispatchers.IO) {
                    // Every photo awaits the same Deferred, so the session is started once and
                    // each copy gets its own file in it.
                    val sessionId = scanSession.await().id
                    val outputFile = scanDocumentRepository.newCaptureImageFile(sessionId)

                    try {
                        contentResolver.copyTo(image, outputFile)
                        InternalImage(outputFile.absolutePath)
                    } catch (e: IOException) {
                        crashlyticsReporter.recordException(e)
                        outputFile.delete()
                        null
                    } catch (e: SecurityException) {
                        crashlyticsReporter.recordException(e)
                        outputFile.delete()
                        null
                    }
                }
            }.awaitAll().filterNotNull()
            // Imports are appended after existing captures in one update; for example, with three
            // photos where the second can't be read, the first and third are added in that order.
            _uiState.update {
                it.copy(
                    capturedImages = it.capturedImages.addAll(importedImages),
                )
            }
        }
    }

    // region Loading utilities
    private val activeWithLoading = AtomicInteger()
    /**
     * Overlapping calls share one flag: two captures raise the counter to 2, the first to finish
     * drops it to 1 and loading stays shown, and the second drops it to 0 and hides it.
     */
    suspend fun <R> withLoading(block: suspend () -> R): R {
        android.os.Trace.beginSection("CameraScanViewModel\$withLoading")
        try {
            return try {
                activeWithLoading.getAndIncrement()
                _uiState.update { it.copy(isLoading = true) }
                block()
            } finally {
                // NonCancellable lets the decrement and flag update run even when the caller is
                // cancelled; otherwise the counter would stay raised and loading would stay on.
                withContext(NonCancellable) {
                    // coerceAtLeast only bounds the value used for the flag; the stored counter is
                    // not clamped.
                    val result = activeWithLoading.updateAndGet { i -> i - 1 }.coerceAtLeast(0)
                    _uiState.update { it.copy(isLoading = result > 0) }
                }
            }
        } finally {
            android.os.Trace.endSection()
        }
    }
    // endregion

    fun dismissCaptureSession() {
        // Passing NonCancellable replaces the job, so the deletion is not cancelled along with
        // viewModelScope; if nothing has awaited the session yet, this await starts it first.
        viewModelScope.launch(NonCancellable) {
            val sessionId = scanSession.await().id
            scanDocumentRepository.deleteScanSession(sessionId)
        }
    }

    /**
     * Swaps in a new lazy session so later captures write under a new session id; the map of
     * pending picture states is left as is.
     */
    fun clearCaptures() {
        _uiState.update {
            it.copy(
                capturedImages = persistentListOf(),
            )
        }
        scanSession = newScanSession()
    }

    /**
     * Keys for the bundle registered with SavedStateHandle in init.
     */
    companion object {
        private const val KEY_CAPTURED_IMAGES = "KEY_CAPTURED_IMAGES"
        private const val KEY_UI_STATE = "KEY_UI_STATE"
    }
}

// Launches the block in the view model's scope while the loading state is shown.
private inline fun DocumentScanViewModel.launchWithLoading(
    noinline block: suspend CoroutineScope.() -> Unit,
): Job = viewModelScope.launch {
    // The launched job counts toward the loading flag for as long as the block runs.
    withLoading { block() }
}
