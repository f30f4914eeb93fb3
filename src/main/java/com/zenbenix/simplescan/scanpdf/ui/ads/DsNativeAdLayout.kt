/*
 * Wraps NativeAdLayout so a native ad is requested again when the screen comes back to the
 * foreground. The public overload builds an AdState with rememberDsAdState and hands everything to
 * the private overload. The private overload turns lifecycle ON_START events into a changing token
 * string and passes it to rememberDsLoadNativeAd and NativeAdLayout.
 */
package com.zenbenix.simplescan.scanpdf.ui.ads

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.eventFlow

import com.elrino.core.ads.data.model.AdUnitId
import com.elrino.core.ads.ui.AdState
import com.elrino.core.ads.ui.native_.NativeAdLayout
import com.elrino.core.ads.ui.native_.NativeAdLayoutScope
import com.elrino.core.ads.ui.native_.NativeAdUiState

import java.util.UUID

import kotlinx.coroutines.flow.collectIndexed
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter

/**
 * Only swaps adId for a remembered AdState; tokenInstance defaults to the ad unit name.
 */
@Composable
fun DsNativeAdLayout(
    adId: AdUnitId,
    tokenInstance: String = adId.adUnitName,
    modifier: Modifier = Modifier,
    onFailAd: () -> Unit = {},
    shouldRequestLayoutNativeAd: Boolean = true,
    content: @Composable NativeAdLayoutScope.(NativeAdUiState) -> Unit,
) = DsNativeAdLayout(
    adState = rememberDsAdState(adId = adId),
    tokenInstance = tokenInstance,
    modifier = modifier,
    onFailAd = onFailAd,
    shouldRequestLayoutNativeAd = shouldRequestLayoutNativeAd,
    content = content,
)

@Composable
private fun DsNativeAdLayout(
    adState: AdState,
    tokenInstance: String = adState.adId.adUnitName,
    modifier: Modifier = Modifier,
    onFailAd: () -> Unit = {},
    shouldRequestLayoutNativeAd: Boolean = true,
    content: @Composable NativeAdLayoutScope.(NativeAdUiState) -> Unit,
) {
    // The lifecycle owner is a produceState key, so a new owner restarts collection and resets the
    // token to tokenInstance.
    val lifecycleOwner = LocalLifecycleOwner.current
    // Each return to the foreground (after the first start) gets a fresh token so the ad reloads
    val reloadInstanceToken by
        produceState(tokenInstance, adState.adId, lifecycleOwner) {
            // The first ON_START is dropped, so the token starts as tokenInstance. The second
            // start gives index 0, e.g. "home-reload 0-<uuid>". The UUID keeps tokens distinct
            // after a restart resets the index.
            lifecycleOwner.lifecycle
                .eventFlow
                .filter { it == Lifecycle.Event.ON_START }
                .drop(1)
                .collectIndexed { index, _ ->
                    value = "$tokenInstance-reload $index-${UUID.randomUUID()}"
                }
        }
    // The same token is the adName here and the tokenInstance below.
    val nativeAdUiState =
        rememberDsLoadNativeAd(
            adId = adState.adId,
            adName = reloadInstanceToken,
        )
    NativeAdLayout(
        adState = adState,
        modifier = modifier,
        shouldRequestLayoutNativeAd = shouldRequestLayoutNativeAd,
        onFailAd = onFailAd,
        tokenInstance = reloadInstanceToken,
        nativeAdUiState = nativeAdUiState,
        content = content,
    )
}
