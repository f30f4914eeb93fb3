/*
 * Shows ShutterButton in the Compose design-time preview with capture allowed.
 */
package com.zenbenix.simplescan.scanpdf.ui.camera.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
private fun ShutterButtonPreview() {
    ShutterButton(
        state = rememberShutterButtonState(autoCaptureEnabled = false, captureEnabled = true, onCapture = {})
    )
}
