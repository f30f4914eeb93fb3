package com.elrino.core.ads.ui.native_

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.produceState
import androidx.compose.ui.platform.LocalContext
import arrow.core.Either
import arrow.core.right
import com.elrino.core.ads.data.NativeAdsRepository
import com.elrino.core.ads.ui.AdState
import com.google.android.gms.ads.LoadAdError
import org.koin.compose.koinInject

/**
 * Loads the native ad of [adState] once per [adName] (the instance token) while the slot is
 * enabled. The state starts as loading (Right) and becomes the loaded ad (Right) or the load error
 * (Left).
 */
@Composable
fun rememberLoadNativeAd(
    adName: String,
    adState: AdState,
    repository: NativeAdsRepository = koinInject(),
): State<Either<LoadAdError, NativeAdUiState>> {
    val context = LocalContext.current
    return produceState<Either<LoadAdError, NativeAdUiState>>(
        initialValue = NativeAdUiState.Loading.right(),
        adName,
        adState.adId,
        adState.enabled,
    ) {
        if (!adState.enabled) return@produceState
        value = repository.load(context, adState.adId, adName).map { NativeAdUiState.from(it) }
    }
}
