/*
 * Draws ResultNativeAd from the given scope using the state's mediation, the same body as the
 * preview content function.
 */
package com.zenbenix.simplescan.scanpdf.ui.result

import androidx.compose.runtime.Composable
import com.elrino.core.ads.ui.native_.NativeAdLayoutScope
import com.elrino.core.ads.ui.native_.NativeAdUiState

@Composable
internal fun resultNativeAdContent(scope: NativeAdLayoutScope, state: NativeAdUiState) {
  scope.ResultNativeAd(state.mediation)
}
