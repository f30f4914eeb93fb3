/*
 * Shows a modal dialog with no content that tapping outside cannot close; by the Compose default,
 * back press still calls onDismissRequest.
 */
package com.zenbenix.simplescan.scanpdf.ui.edit.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

@Composable
fun RecognizerOCRLoadingDialog(
    onDismissRequest: () -> Unit
) {
    Dialog(
        onDismissRequest = onDismissRequest,
        properties = DialogProperties(dismissOnClickOutside = false)
    ) {
    }
}


/**
 * Renders the dialog with a no-op dismiss handler.
 */
@Preview
@Composable
private fun PreviewRecognizerOCRLoadingDialog() {
    RecognizerOCRLoadingDialog(onDismissRequest = {})
}
