/*
 * Holds the camera toolbar's capture mode, flash mode and auto-capture toggle as Compose snapshot
 * state, so any composable reading them recomposes when they change. The Saver stores the three
 * values as a list in a fixed order and rebuilds the object from those positions.
 */
package com.zenbenix.simplescan.scanpdf.ui.camera.component

import androidx.camera.integration.view.compose.FlashMode
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.listSaver
import androidx.compose.runtime.setValue

import com.zenbenix.simplescan.scanpdf.ui.camera.model.CaptureMode

class ScanToolbarState(
    captureMode: CaptureMode,
    flashMode: FlashMode,
    autoCaptureEnabled: Boolean
) {
    var captureMode by mutableStateOf(captureMode)
    var flashMode by mutableStateOf(flashMode)
        /**
         * Any caller can read flashMode, but only code in the same module can change it.
         */
        internal set
    var autoCaptureEnabled by mutableStateOf(autoCaptureEnabled)

    companion object {
        // Restore reads the values by index, so the save list must keep the order captureMode,
        // flashMode, autoCaptureEnabled.
        val Saver: Saver<ScanToolbarState, Any> = listSaver(
            save = { listOf(it.captureMode, it.flashMode, it.autoCaptureEnabled) },
            restore = {
                ScanToolbarState(
                    captureMode = it[0] as CaptureMode,
                    flashMode = it[1] as FlashMode,
                    autoCaptureEnabled = it[2] as Boolean
                )
            },
        )
    }
}
