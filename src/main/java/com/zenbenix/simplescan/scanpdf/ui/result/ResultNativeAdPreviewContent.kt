/*
 * Calls ResultNativeAd on the scope with the state's mediation, matching the bodies of the other
 * result ad content functions.
 */
package com.zenbenix.simplescan.scanpdf.ui.result

import androidx.compose.runtime.Composable
import com.elrino.core.ads.ui.native_.NativeAdLayoutScope
import com.elrino.core.ads.ui.native_.NativeAdUiState

@Composable
internal fun resultNativeAdPreviewContent(scope: NativeAdLayoutScope, state: NativeAdUiState) {
  scope.ResultNativeAd(state.mediation)
}
