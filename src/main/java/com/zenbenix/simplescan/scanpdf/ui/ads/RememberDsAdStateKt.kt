/*
 * Remembers and returns the library's ad state for a unit id; rememberDsInterstitialAdLauncher
 * gets its state through this function.
 */
@file:JvmName("RememberDsAdStateKt")

package com.zenbenix.simplescan.scanpdf.ui.ads

import androidx.compose.runtime.Composable
import com.elrino.core.ads.data.model.AdUnitId
import com.elrino.core.ads.ui.AdState
import com.elrino.core.ads.ui.rememberAdState

@Composable
fun rememberDsAdState(adId: AdUnitId): AdState {
    val loadAdState = rememberAdState(
        adId
    )
    return loadAdState
}
