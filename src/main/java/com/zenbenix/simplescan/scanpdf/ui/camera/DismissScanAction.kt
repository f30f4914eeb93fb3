package com.zenbenix.simplescan.scanpdf.ui.camera

import com.zenbenix.simplescan.scanpdf.utils.CameraScanType

/**
 * Dismisses the active capture session and finishes the scan screen.
 *
 * Routes the back-stack based on the navigation args' camera scan type:
 * [CameraScanType.DEFAULT] goes back to home; any other type navigates up.
 *
 * @param viewModel source of the navigation args and capture-session controls
 * @param onBackToHome action invoked for a DEFAULT scan type
 * @param onNavigateUp action invoked for any other scan type
 */
private class DismissScanAction(
    private val viewModel: DocumentScanViewModel,
    private val onBackToHome: () -> Unit,
    private val onNavigateUp: () -> Unit,
) : () -> Unit {

    override fun invoke() {
        // Dismissal runs before either navigation branch. Any scan type other than DEFAULT
        // navigates up.
        viewModel.dismissCaptureSession()
        when (viewModel.navArgs.cameraScanType) {
            CameraScanType.DEFAULT -> onBackToHome()
            else -> onNavigateUp()
        }
    }
}
