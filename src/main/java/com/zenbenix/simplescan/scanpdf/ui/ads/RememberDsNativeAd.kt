/*
 * Wraps the shared native-ad loader for one ad unit, passing it the ad state that
 * rememberDsAdState returns for that unit.
 */
package com.zenbenix.simplescan.scanpdf.ui.ads

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import arrow.core.Either
import com.elrino.core.ads.data.model.AdUnitId
import com.elrino.core.ads.ui.native_.NativeAdUiState
import com.elrino.core.ads.ui.native_.rememberLoadNativeAd
import com.google.android.gms.ads.LoadAdError

/**
 * The returned State holds either the LoadAdError or the NativeAdUiState. adName defaults to the
 * unit's adUnitName when the caller gives none.
 */
@Composable
fun rememberDsLoadNativeAd(
    adId: AdUnitId,
    adName: String = adId.adUnitName
): State<Either<LoadAdError, NativeAdUiState>> = rememberLoadNativeAd(
    adName = adName,
    adState = rememberDsAdState(adId),
)
