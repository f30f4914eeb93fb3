/*
 * Holds Compose-observable shutter flags and auto-capture progress, so composables reading them
 * recompose on change; capture() simply forwards to the caller's onCapture callback.
 */
package com.zenbenix.simplescan.scanpdf.ui.camera.component

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

class ShutterButtonState(
    autoCaptureEnabled: Boolean,
    captureEnabled: Boolean,
    private val onCapture: () ->Unit
) {
    var autoCaptureEnabled by mutableStateOf(autoCaptureEnabled)
    var captureEnabled by mutableStateOf(captureEnabled)

    var autoCaptureProgress by mutableStateOf(0f)

    fun capture(){
        onCapture()
    }


}
