package com.zenbenix.simplescan.scanpdf.ui.camera.model

/**
 * State of the View shutter button: the auto-capture progress, 0 when idle, 1 or more when full.
 */
data class ShutterButtonState(
    val progress: Float = 0f,
) {
    val autoCaptureProgress: Float get() = progress
}
