/*
 * Creates a RemoteConfigEntry from a DsRemoteConfigEntry by wrapping a RealtimeRemoteConfigEntry
 * with the same key and default. Its getValue picks a typed reader from the reified V.
 */
package com.zenbenix.simplescan.scanpdf.remoteconfig

import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig
import kotlinx.coroutines.CoroutineScope

/**
 * Being an operator invoke on the companion, this lets callers write RemoteConfigEntry(entry,
 * scope). Any V outside the listed types compiles but throws IllegalArgumentException when
 * getValue runs.
 */
internal inline operator fun <reified V : Any> RemoteConfigEntry.Companion.invoke(
	dsRemoteConfigEntry: DsRemoteConfigEntry<V>,
	scope: CoroutineScope,
	remoteConfig: FirebaseRemoteConfig = Firebase.remoteConfig,
): RemoteConfigEntry<V> =
	RealtimeRemoteConfigEntry(
		remoteConfig = remoteConfig,
		key = dsRemoteConfigEntry.key,
		defaultValue = dsRemoteConfigEntry.defaultValue,
		scope = scope,
		getValue = {
			when (V::class) {
				String::class -> it.asString()
				// Int values are read as Long and truncated by toInt, so 4294967297 becomes 1.
				Int::class -> it.asLong().toInt()
				Long::class -> it.asLong()
				Boolean::class -> it.asBoolean()
				Double::class -> it.asDouble()
				ByteArray::class -> it.asByteArray()
				else -> throw IllegalArgumentException("Unsupported ${V::class.qualifiedName}")
			} as V
		},
	)
