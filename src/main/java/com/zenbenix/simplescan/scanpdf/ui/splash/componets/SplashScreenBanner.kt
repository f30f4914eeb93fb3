/*
 * Shows the splash banner ad and calls onDone to end the splash: 1.5 seconds after the ad loads,
 * at once if loading fails or ads are off, or after a 30-second wait. One LaunchedEffect, keyed on
 * the load result, a done flag and a tap counter, drives this flow. The ad's load callback writes
 * the load result, and the pointer handler bumps the counter, so each of them restarts the effect.
 */
package com.zenbenix.simplescan.scanpdf.ui.splash.componets

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput

import com.elrino.core.ads.ui.banner.BannerAdView
import com.zenbenix.simplescan.scanpdf.ui.ads.AdUnitManager
import com.zenbenix.simplescan.scanpdf.ui.ads.rememberDsAdState

import kotlinx.coroutines.delay

import kotlin.time.Duration.Companion.seconds

import timber.log.Timber

@Composable
fun SplashScreenBanner(onDone: () -> Unit, modifier: Modifier = Modifier) {
    val adState = rememberDsAdState(
        AdUnitManager.Banner.SPLASH
    )
    val loadSuccess = rememberSaveable(adState.enabled) {
        // Null means still loading; with ads disabled it starts as false, so the effect finishes
        // right away.
        mutableStateOf<Boolean?>(if (adState.enabled) null else false)
    }
    // Saved across recreation so onDone is not called again after a configuration change.
    val onDoneInvoked = rememberSaveable { mutableStateOf(false) }
    val onDoneState = rememberUpdatedState(
        remember(onDone, onDoneInvoked) {
            {
                onDone()
                onDoneInvoked.value = true
            }
        }
    )
    val detectedTaps = remember { mutableIntStateOf(0) }
    LaunchedEffect(loadSuccess.value, onDoneInvoked.value, detectedTaps.intValue) {
        // When the flag flips to true the effect restarts, and this early return keeps onDone from
        // running twice.
        if (onDoneInvoked.value) return@LaunchedEffect
        when (loadSuccess.value) {
            true -> delay(1.5.seconds)
            false -> Unit
            // Still loading: give up after a timeout, restarted by each tap
            null -> delay(30.seconds)
        }
        // rememberUpdatedState makes this call the latest onDone, even if it changed during the
        // delay.
        onDoneState.value()
    }
    BannerAdView(
        adState,
        modifier.pointerInput(Unit) {
            awaitEachGesture {
                // Passing requireUnconsumed = false still counts taps that the ad view consumes
                // itself.
                awaitFirstDown(requireUnconsumed = false)
                Timber.v("detectedTaps inc")
                detectedTaps.intValue++
            }
        }
    ) { loadSuccess.value = it }
}
