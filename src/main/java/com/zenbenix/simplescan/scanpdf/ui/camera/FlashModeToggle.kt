/*
 * Advances the camera controller's flash mode one step per call by reading the current mode and
 * writing back the next one.
 */
package com.zenbenix.simplescan.scanpdf.ui.camera

import androidx.camera.integration.view.compose.CameraControllerState
import androidx.camera.integration.view.compose.FlashMode

class FlashModeToggle(private val flashModeState: CameraControllerState) : () -> Unit {
    override fun invoke() {
        val flashMode = flashModeState.flashMode
        // Cycles OFF -> ON -> AUTO -> OFF
        val newFlashMode = when (flashMode) {
            FlashMode.AUTO -> FlashMode.OFF
            FlashMode.ON -> FlashMode.AUTO
            FlashMode.OFF -> FlashMode.ON
        }
        flashModeState.flashMode = newFlashMode

    }
}
