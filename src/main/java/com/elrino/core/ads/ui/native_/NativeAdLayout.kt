package com.elrino.core.ads.ui.native_

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import arrow.core.Either
import com.elrino.core.ads.ui.AdState
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAdView

/**
 * Shows [content] for the native ad of [adState]: placeholders while loading, the ad's assets once
 * loaded. A disabled slot shows nothing; a failed load shows nothing and calls [onFailAd] once per
 * [tokenInstance]. With [shouldRequestLayoutNativeAd] false the slot is not laid out at all.
 */
@Composable
fun NativeAdLayout(
    adState: AdState,
    nativeAdUiState: State<Either<LoadAdError, NativeAdUiState>>,
    modifier: Modifier = Modifier,
    shouldRequestLayoutNativeAd: Boolean = true,
    onFailAd: () -> Unit = {},
    tokenInstance: String = adState.adId.adUnitName,
    content: @Composable NativeAdLayoutScope.(NativeAdUiState) -> Unit,
) {
    if (!adState.enabled || !shouldRequestLayoutNativeAd) return
    val updatedOnFailAd by rememberUpdatedState(onFailAd)
    when (val result = nativeAdUiState.value) {
        is Either.Left -> LaunchedEffect(tokenInstance) { updatedOnFailAd() }
        is Either.Right -> {
            val context = LocalContext.current
            val nativeAdView = remember(context, tokenInstance) { NativeAdView(context) }
            val scope = remember(result.value, nativeAdView) { NativeAdLayoutScope(result.value, nativeAdView) }
            LaunchedEffect(result.value.ad, nativeAdView) {
                result.value.ad?.value?.let(nativeAdView::setNativeAd)
            }
            Box(modifier = modifier) {
                scope.content(result.value)
            }
        }
    }
}

/** Preview host of native ad layouts: the loading state, so components show their placeholders. */
@Composable
fun PreviewNativeAdLayout(
    modifier: Modifier = Modifier,
    content: @Composable NativeAdLayoutScope.(NativeAdUiState) -> Unit,
) {
    val context = LocalContext.current
    val scope = remember(context) { NativeAdLayoutScope(NativeAdUiState.Loading, NativeAdView(context)) }
    Box(modifier = modifier) {
        scope.content(NativeAdUiState.Loading)
    }
}
