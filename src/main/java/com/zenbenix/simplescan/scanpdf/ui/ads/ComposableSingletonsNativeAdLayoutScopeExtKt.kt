/*
 * Three shared composable layout lambdas, each ignoring its NativeAdUiState and drawing one result
 * native ad variant inside a NativeAdLayoutScope; as top-level vals they are created once.
 */
package com.zenbenix.simplescan.scanpdf.ui.ads

import androidx.compose.runtime.Composable
import com.elrino.core.ads.ui.native_.NativeAdLayoutScope
import com.elrino.core.ads.ui.native_.NativeAdUiState

internal val lambda1: @Composable (NativeAdLayoutScope.(NativeAdUiState) -> Unit) =
    { ResultNativeAdBigTopCta() }
internal val lambda2: @Composable (NativeAdLayoutScope.(NativeAdUiState) -> Unit) =
    { ResultNativeAdSmallBottomCta() }
internal val lambda3: @Composable (NativeAdLayoutScope.(NativeAdUiState) -> Unit) =
    { ResultNativeAdBigBottomCta() }
