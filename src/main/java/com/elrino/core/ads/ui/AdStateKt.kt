/*
 * Builds an AdState in Compose and links it to a live subscription State. That State comes from
 * the repository in the current Koin scope, or is a fixed false value in inspection mode.
 */
package com.elrino.core.ads.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.elrino.core.ads.data.SubscriptionRepository
import com.elrino.core.ads.data.model.AdUnitId

import org.koin.compose.currentKoinScope

@Composable
fun rememberAdState(
    adId: AdUnitId,
    debugName: String = "",
    isSubscribed: State<Boolean> = rememberIsSubscribed()
): AdState {
    // debugName is not a key, so changing only it keeps the old AdState. remoteEnabled is also
    // read only once per key pair.
    return remember(adId, isSubscribed) {
        AdState(
            debugName = debugName,
            adId = adId,
            remoteEnabled = adId.isEnableShowAd,
            isSubscribed = isSubscribed
        )
    }
}

@Composable
fun rememberIsSubscribed(): State<Boolean> {
    // In inspection mode a local, never-subscribed state is used instead of the repository.
    if (LocalInspectionMode.current) {
        return rememberSaveable { mutableStateOf(false) }
    }
    val koinScope = currentKoinScope()
    // Caches the lookup per scope, so recomposition does not repeat it.
    val subscriptionRepository = remember(koinScope) {
        koinScope.get<SubscriptionRepository>()
    }
    // Collects only while the lifecycle is at least started.
    return subscriptionRepository.isSubscribed().collectAsStateWithLifecycle()
}
