/*
 * Gives composables a remote config entry for a key and a way to read its value as lifecycle-aware
 * state. In inspection mode the entry's flow only ever holds the default value. Otherwise the
 * entry is built on Firebase Remote Config using the composition's coroutine scope.
 */
package com.zenbenix.simplescan.scanpdf.remoteconfig.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.zenbenix.simplescan.scanpdf.remoteconfig.RealtimeRemoteConfigEntry
import com.zenbenix.simplescan.scanpdf.remoteconfig.RemoteConfigEntry
import com.zenbenix.simplescan.scanpdf.remoteconfig.getValue
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Remember a [RemoteConfigEntry] accessed by the given [key] with the given [defaultValue] and
 * [remoteConfig].
 */
@Composable
inline fun <reified T> rememberRemoteConfigEntry(
    key: String,
    defaultValue: T,
    remoteConfig: Lazy<FirebaseRemoteConfig> = lazy { FirebaseRemoteConfig.getInstance() }
): RemoteConfigEntry<T> {
    val inspectionMode = LocalInspectionMode.current
    // This scope is cancelled when the composable leaves the composition, so the entry's work ends
    // with it.
    val coroutineScope = rememberCoroutineScope()
    // Only key and inspection mode are keys, so changing just defaultValue or remoteConfig keeps
    // the earlier entry.
    return remember(key, inspectionMode) {
        if (inspectionMode) {
            object : RemoteConfigEntry<T> {
                override val key: String
                    get() = key
                override val defaultValue: T
                    get() = defaultValue
                override val value: StateFlow<T> = MutableStateFlow(defaultValue)
            }
        } else {
            // The lazy Firebase instance is read only on this branch, so inspection mode never
            // creates it; reified T lets getValue convert each value.
            RealtimeRemoteConfigEntry(remoteConfig.value, key, defaultValue, coroutineScope) { firebaseConfigValue ->
                firebaseConfigValue.getValue<T>()
            }
        }
    }
}

/**
 * Collect a [RemoteConfigEntry]'s value as a [State] in a lifecycle aware manner.
 */
@Composable
fun <T> RemoteConfigEntry<T>.collectedValueAsStateWithLifecycle(): State<T> = value.collectAsStateWithLifecycle()
