/*
 * Renders the result native ad inside a layout scope, passing only the state's mediation to
 * ResultNativeAd.
 */
package com.zenbenix.simplescan.scanpdf.ui.result

import androidx.compose.runtime.Composable
import com.elrino.core.ads.ui.native_.NativeAdLayoutScope
import com.elrino.core.ads.ui.native_.NativeAdUiState

@Composable
internal fun previewNativeAdContent(scope: NativeAdLayoutScope, state: NativeAdUiState) {
  scope.ResultNativeAd(state.mediation)
}
