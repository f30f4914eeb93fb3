package com.zenbenix.simplescan.scanpdf.ui.camera

import androidx.compose.runtime.State
import com.elrino.core.data.model.InternalImage
import com.zenbenix.simplescan.scanpdf.ui.camera.component.ScanToolbarState
import com.zenbenix.simplescan.scanpdf.ui.camera.model.CaptureMode
import com.zenbenix.simplescan.scanpdf.ui.camera.model.ScanMode
import com.zenbenix.simplescan.scanpdf.utils.CameraScanType

/**
 * Finishes the capture session with the given images.
 *
 * Hands the captured images, camera scan type, and the selected capture/scan
 * modes to the [onDone] callback, then clears the ViewModel's captures.
 *
 * @param onDone downstream callback that receives the session results
 * @param viewModel source of navigation args and capture controls
 * @param scanToolbarState toolbar state carrying the selected capture mode
 * @param uiState UI state used to read the current scan mode
 */
private class UpdatedOnDoneAction(
    private val onDone: (List<InternalImage>, CameraScanType, CaptureMode, ScanMode) -> Unit,
    private val viewModel: DocumentScanViewModel,
    private val scanToolbarState: ScanToolbarState,
    private val uiState: State<ScanDocumentUiState>,
) : (List<InternalImage>) -> Unit {

    override fun invoke(images: List<InternalImage>) {
        // Scan type, capture mode and scan mode are read when this is called, not when it is
        // built, so the latest selection is passed.
        onDone(
            images,
            viewModel.navArgs.cameraScanType,
            scanToolbarState.captureMode,
            uiState.value.scanMode,
        )
        // This runs only after onDone returns, so the ViewModel's captures are still there while
        // onDone runs. If onDone throws, they are not cleared.
        viewModel.clearCaptures()
    }
}
