/*
 * Shows ResultScreen with a fixed file name, default state and empty callbacks, filling the bottom
 * ad slot with the preview ad.
 */
package com.zenbenix.simplescan.scanpdf.ui.result

import androidx.compose.runtime.Composable
import com.zenbenix.simplescan.scanpdf.ui.result.model.ResultUiState

@Composable
internal fun resultScreenSection() {
  ResultScreen(
      nameFile = "Untitled Oct 07, 2023",
      uiState = ResultUiState(),
      onBackToHome = {},
      onItemActionClick = {},
      onFileDetails = {},
      bottomNativeAdSlot = { previewNativeAdSection() },
  )
}
