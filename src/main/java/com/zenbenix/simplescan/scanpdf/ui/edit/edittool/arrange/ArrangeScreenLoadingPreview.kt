/*
 * Previews the ArrangeLoading state alone, on a full system UI frame.
 */
package com.zenbenix.simplescan.scanpdf.ui.edit.edittool.arrange

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview(showSystemUi = true, showBackground = true)
@Composable
private fun ArrangeScreenLoadingPreview() {
    ArrangeLoading()
}
