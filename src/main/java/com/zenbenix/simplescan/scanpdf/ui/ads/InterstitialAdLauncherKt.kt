/*
 * Builds an interstitial launcher in composition by taking the ad state for the unit id from
 * rememberDsAdState and passing it, with the impression-event flag, to
 * rememberInterstitialAdLauncher.
 */
@file:JvmName("InterstitialAdLauncherKt")

package com.zenbenix.simplescan.scanpdf.ui.ads

import androidx.compose.runtime.Composable
import com.elrino.core.ads.data.model.AdUnitId
import com.elrino.core.ads.ui.interstitial.InterstitialAdLauncher
import com.elrino.core.ads.ui.interstitial.rememberInterstitialAdLauncher

@Composable
fun rememberDsInterstitialAdLauncher(
    adId: AdUnitId,
    withImpressionEvent: Boolean
): InterstitialAdLauncher {
    val loadAdState = rememberDsAdState(
        adId
    )
    return rememberInterstitialAdLauncher(
        loadAdState,
        withImpressionEvent
    )
}
