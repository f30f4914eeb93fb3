/*
 * Exposes one remote config key as a StateFlow that follows server changes in real time. A
 * callbackFlow registers an update listener and emits the current value. When an update names this
 * key, it activates the fetched config and then reads the key again. The listener is removed when
 * the flow closes.
 */
package com.zenbenix.simplescan.scanpdf.remoteconfig

import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.ConfigUpdateListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await

import timber.log.Timber

class RealtimeRemoteConfigEntry<V>(
    val remoteConfig: FirebaseRemoteConfig,
    override val key: String,
    override val defaultValue: V,
    scope: CoroutineScope,
    getValue: (FirebaseRemoteConfigValue) -> V,
) : RemoteConfigEntry<V> {
    // Only values coming from the server are converted; anything else falls back to the default.
    private val fetchValue = {
        val value = remoteConfig.getValue(key)
        if (value.source == FirebaseRemoteConfig.VALUE_SOURCE_REMOTE) getValue(value) else defaultValue
    }

    /**
     * stateIn starts from the value read at construction and shares one upstream among all
     * collectors. It keeps the listener registered until 5 seconds after the last collector
     * leaves, so a quick resubscribe does not register it again.
     */
    override val value = callbackFlow {
        val listener = object : ConfigUpdateListener {
            override fun onUpdate(configUpdate: ConfigUpdate) {
                Timber.d("Updated keys: " + configUpdate.updatedKeys)
                if (configUpdate.updatedKeys.contains(key)) {
                    // send suspends, so it runs in a coroutine of the producer scope. activate
                    // must finish first, or the read would still return the previously active
                    // value.
                    launch {
                        remoteConfig.activate().await()
                        send(fetchValue())
                    }
                }
            }

            override fun onError(error: FirebaseRemoteConfigException) {
                Timber.w(
                    error,
                    "Config update error with code: ${error.code}",
                )
            }
        }
        val registration = remoteConfig.addOnConfigUpdateListener(listener)

        send(fetchValue())

        // Keeps the producer open until it is cancelled, then unregisters the listener.
        awaitClose { registration.remove() }
    }.onStart {
        Timber.v("$key: start collecting")
    }.onEach {
        Timber.v("$key: $it")
    }.stateIn(scope, SharingStarted.WhileSubscribed(5000), fetchValue())
}
