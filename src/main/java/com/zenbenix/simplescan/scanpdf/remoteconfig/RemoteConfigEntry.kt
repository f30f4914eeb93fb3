/*
 * Declares the read side of a remote config entry and a companion factory, so callers write
 * RemoteConfigEntry<T>(config, key, default, scope) and get a realtime entry.
 */
package com.zenbenix.simplescan.scanpdf.remoteconfig

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

public interface RemoteConfigEntry<V> {
    public val key: String
    public val defaultValue: V
    public val value: StateFlow<V>

    public companion object {
        // Inline with a reified V so the type reaches getValue at runtime. An unsupported V
        // compiles, but it throws once a server value is converted.
        public inline operator fun <reified V> invoke(
            remoteConfig: FirebaseRemoteConfig,
            key: String,
            defaultValue: V,
            coroutineScope: CoroutineScope,
        ): RemoteConfigEntry<V> =
            RealtimeRemoteConfigEntry(
                remoteConfig = remoteConfig,
                key = key,
                defaultValue = defaultValue,
                scope = coroutineScope,
                getValue = { value ->
                    value.getValue<V>()
                },
            )
    }
}
