/*
 * Hosts PreviewNativeAdLayout and forwards its receiver scope and state argument to
 * previewNativeAdContent.
 */
package com.zenbenix.simplescan.scanpdf.ui.result

import androidx.compose.runtime.Composable
import com.elrino.core.ads.ui.native_.PreviewNativeAdLayout

@Composable
internal fun previewNativeAdSection() {
  PreviewNativeAdLayout(content = { previewNativeAdContent(this, it) })
}
