/*
 * Click handler that launches a coroutine on the given scope and, inside the view model's scope,
 * asks the camera controller state to capture an image.
 */
package com.zenbenix.simplescan.scanpdf.ui.camera

import androidx.camera.integration.view.compose.CameraControllerState
import androidx.compose.runtime.StableCoroutineScope
import kotlinx.coroutines.launch

class CaptureClick(
    private val scope: StableCoroutineScope,
    private val state: CameraControllerState,
    private val viewModel: DocumentScanViewModel
) : () -> Unit {


    override fun invoke() {
        scope.launch {
            with(viewModel) { state.captureImage() }
        }
    }
}
