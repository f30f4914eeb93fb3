/*
 * Shows ScanToolbar in the Compose design-time preview, enabled and with capture mode on.
 */
package com.zenbenix.simplescan.scanpdf.ui.camera.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
private fun ScanToolbarPreview() {
    ScanToolbar(
        state = rememberScanToolbarState(),
        captureModeEnabled = true,
        onClickFlashMode = {},
        onNavigateUp = {},
        enabled = true
    )
}
