/*
 * Stores the scan mode passed by the caller in the shared state and only then launches the camera
 * permission request, so the chosen mode is already set when the result is handled.
 */
package com.zenbenix.simplescan.scanpdf.ui.navigation

import androidx.compose.runtime.MutableState

import com.zenbenix.simplescan.scanpdf.ui.camera.model.ScanMode
import com.zenbenix.simplescan.scanpdf.ui.permission.DsPermissionState

internal class CameraScanModeRequest(
    private val cameraPermissionState: DsPermissionState,
    private val requestTypeCamera: MutableState<ScanMode>,
) : (ScanMode) -> Unit {
    override fun invoke(mode: ScanMode) {
        requestTypeCamera.value = mode
        cameraPermissionState.launchPermissionRequest()
    }
}
