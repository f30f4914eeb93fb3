/*
 * Refreshes a loaded banner after 15 seconds by issuing a new random token, resetting the event
 * counter and marking the banner as not loaded.
 */
package com.zenbenix.simplescan.scanpdf.ui.edit

import androidx.compose.runtime.MutableState

import java.util.UUID

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.yield

import timber.log.Timber

internal suspend fun CoroutineScope.reloadBannerAfterDelay(
    isBannerLoaded: MutableState<Boolean>,
    bannerToken: MutableState<String>,
    eventCounter: MutableState<Int>
) {
    if (isBannerLoaded.value && this.isActive) {
        // delay can be cancelled, so cancelling the scope during the wait leaves all three states
        // unchanged.
        delay(15_000)
        yield()
        bannerToken.value = UUID.randomUUID().toString()
        Timber.d("bannerToken auto reload:${bannerToken.value}")
        eventCounter.value = 0
        isBannerLoaded.value = false
    }
}
