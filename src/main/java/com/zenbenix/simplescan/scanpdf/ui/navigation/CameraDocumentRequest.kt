/*
 * Sets the shared scan mode to DOCUMENTS and only then launches the camera permission request, so
 * code that reads that state on the permission result sees this mode.
 */
package com.zenbenix.simplescan.scanpdf.ui.navigation

import androidx.compose.runtime.MutableState

import com.zenbenix.simplescan.scanpdf.ui.camera.model.ScanMode
import com.zenbenix.simplescan.scanpdf.ui.permission.DsPermissionState

internal class CameraDocumentRequest(
    private val cameraPermissionState: DsPermissionState,
    private val requestTypeCamera: MutableState<ScanMode>,
) : () -> Unit {
    override fun invoke() {
        requestTypeCamera.value = ScanMode.DOCUMENTS
        cameraPermissionState.launchPermissionRequest()
    }
}
