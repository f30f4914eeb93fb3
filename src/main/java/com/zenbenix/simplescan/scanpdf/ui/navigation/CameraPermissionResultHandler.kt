package com.zenbenix.simplescan.scanpdf.ui.navigation

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController

import com.zenbenix.simplescan.analytics.AnalyticsHelper
import com.zenbenix.simplescan.analytics.trackPermissionCameraResultEvent
import com.zenbenix.simplescan.scanpdf.ui.camera.DocumentScanNavArgs
import com.zenbenix.simplescan.scanpdf.ui.camera.model.ScanMode
import com.zenbenix.simplescan.scanpdf.ui.scan.DocumentScanGraph
import com.ramcosta.composedestinations.navigation.navigate

/**
 * When permission is granted, navigates to scanning with the mode stored before the request.
 */
internal class CameraPermissionResultHandler(
    private val navHostController: NavHostController,
    private val analyticsEvent: AnalyticsHelper,
    private val requestTypeCamera: MutableState<ScanMode>,
    private val showCameraRationaleDialog: MutableState<Boolean>
) : (Boolean, Int) -> Unit {
    override fun invoke(isGranted: Boolean, deniedCount: Int) {
        // A grant navigates to scanning and is tracked; the rationale dialog is only for denials.
        if (isGranted) {
            navHostController.navigate(
                DocumentScanGraph(
                    DocumentScanNavArgs(requestTypeCamera.value)
                )
            )
        }
        // After more than two denials the rationale dialog is shown instead of tracking the result
        showCameraRationaleDialog.value = !isGranted && deniedCount > 2
        // Reads the value just written: a denial with deniedCount 2 is tracked, while 3 or more shows
        // the dialog without tracking.
        if (!showCameraRationaleDialog.value) {
            analyticsEvent.trackPermissionCameraResultEvent(isGranted)
        }
    }
}
