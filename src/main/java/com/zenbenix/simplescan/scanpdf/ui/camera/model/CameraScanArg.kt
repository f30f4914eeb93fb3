package com.zenbenix.simplescan.scanpdf.ui.camera.model

import com.elrino.core.data.model.ScanUiMode

/**
 * Launch argument of the View camera screen: starting mode, whether captures go back to the
 * caller, the capture mode, and for results what to do with them.
 */
data class CameraScanArg(
    val scanMode: ScanUiMode,
    val isForResult: Boolean = false,
    val captureMode: CaptureMode = CaptureMode.SINGLE,
    val cameraResultType: CameraResultType? = null,
)
