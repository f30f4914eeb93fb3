/*
 * Turns a remote config entry description into an entry that is remembered across recompositions
 * and exposes its value as a StateFlow. In previews that flow holds only the default. Otherwise a
 * realtime entry is built from the Firebase instance, the composition's coroutine scope and a
 * converter chosen by the reified value type. The extension at the end adds lifecycle-aware
 * collection on top, yielding plain Compose State.
 */
package com.zenbenix.simplescan.scanpdf.remoteconfig.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.zenbenix.simplescan.scanpdf.remoteconfig.DsRemoteConfigEntry
import com.zenbenix.simplescan.scanpdf.remoteconfig.RealtimeRemoteConfigEntry
import com.zenbenix.simplescan.scanpdf.remoteconfig.RemoteConfigEntry
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Remember typed remote config entry value as state. (no loading state)
 *
 * Usage:
 * ```
 * val config = rememberDsRemoteConfigEntry(NEW_FEATURE)
 * if(config.value.collectAsStateWithLifecycle().value) {
 *  // Show new feature
 * } else {
 *  // Show old feature
 * }
 * ```
 */
@Composable
inline fun <reified V> rememberDsRemoteConfigEntry(entry: DsRemoteConfigEntry<V>): RemoteConfigEntry<V> {
    val key = entry.key
    val defaultValue = entry.defaultValue
    // Lazy, so getInstance is reached only in the non-preview branch.
    val remoteConfigInstance by lazy { FirebaseRemoteConfig.getInstance() }
    val inspectionMode = LocalInspectionMode.current
    // This scope is cancelled once this call leaves composition.
    val coroutineScope = rememberCoroutineScope()
    // Only key and preview mode rebuild the entry, so a changed defaultValue under the same key
    // keeps the old entry.
    return remember(key, inspectionMode) {
        // Previews get a fixed entry holding the default value
        if (inspectionMode) {
            object : RemoteConfigEntry<V> {
                override val key: String = key
                override val defaultValue: V = defaultValue
                override val value: StateFlow<V> = MutableStateFlow(defaultValue)
            }
        } else {
            // Converts the raw remote value by the reified type of the entry
            val castEntryFunction: (FirebaseRemoteConfigValue) -> V = { configValue ->
                when (V::class) {
                    // An unsupported type throws only when the converter runs, not while
                    // composing.
                    String::class -> configValue.asString()
                    // toInt keeps the low 32 bits, so 4294967297 becomes 1.
                    Int::class -> configValue.asLong().toInt()
                    Long::class -> configValue.asLong()
                    Boolean::class -> configValue.asBoolean()
                    Double::class -> configValue.asDouble()
                    ByteArray::class -> configValue.asByteArray()
                    else -> throw IllegalArgumentException("Unsupported ${V::class.qualifiedName}")
                } as V
            }
            RealtimeRemoteConfigEntry(remoteConfigInstance, key, defaultValue, coroutineScope, castEntryFunction)
        }
    }
}

/**
 * Collection pauses while the lifecycle is below STARTED.
 */
@Composable
inline fun <reified V> DsRemoteConfigEntry<V>.collectedValueAsStateWithLifecycle(): State<V> =
    rememberDsRemoteConfigEntry(entry = this).value.collectAsStateWithLifecycle()
