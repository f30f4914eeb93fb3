package com.zenbenix.simplescan.scanpdf.ui.camera

import androidx.camera.integration.view.compose.FlashMode
import com.zenbenix.simplescan.scanpdf.ui.camera.model.CaptureMode

/**
 * Camera options of the View camera: capture mode, flash mode and whether auto capture is on.
 */
data class CameraUiState(
    val captureMode: CaptureMode = CaptureMode.SINGLE,
    val flashMode: FlashMode = FlashMode.OFF,
    val autoCaptureEnable: Boolean = false,
)
