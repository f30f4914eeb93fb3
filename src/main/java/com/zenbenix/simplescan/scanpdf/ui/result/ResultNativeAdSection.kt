/*
 * Loads the RESULT native ad unit through DsNativeAdLayout and renders it with
 * resultNativeAdContent, given the layout scope and state.
 */
package com.zenbenix.simplescan.scanpdf.ui.result

import androidx.compose.runtime.Composable
import com.zenbenix.simplescan.scanpdf.ui.ads.AdUnitManager
import com.zenbenix.simplescan.scanpdf.ui.ads.DsNativeAdLayout

@Composable
internal fun resultNativeAdSection() {
  DsNativeAdLayout(adId = AdUnitManager.Native.RESULT, content = { resultNativeAdContent(this, it) })
}
