/*
 * Holds one ad unit's settings and decides whether it shows: only when remotely enabled and not
 * subscribed.
 */
package com.elrino.core.ads.ui

import androidx.compose.runtime.State

import com.elrino.core.ads.data.model.AdUnitId

class AdState(
    val debugName: String,
    val adId: AdUnitId,
    val remoteEnabled: Boolean,
    private val isSubscribed: State<Boolean>
) {
    /**
     * Reads the subscription State on each access, so changes apply without rebuilding.
     */
    val enabled: Boolean
        get() = !isSubscribed.value && remoteEnabled
}
