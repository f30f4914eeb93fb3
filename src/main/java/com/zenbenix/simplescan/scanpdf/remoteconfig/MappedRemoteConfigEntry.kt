package com.zenbenix.simplescan.scanpdf.remoteconfig

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import timber.log.Timber

internal class MappedRemoteConfigEntry<O, V>(
	original: RemoteConfigEntry<O>,
	transform: (O) -> V,
) : RemoteConfigEntry<V> {
	override val key: String = original.key
	override val defaultValue: V = transform(original.defaultValue)

	/** A failed transform logs and yields the default. */
	private val transformOrDefault: (O) -> V = {
		try {
			transform(it)
		} catch (e: Throwable) {
			Timber.w(e)
			defaultValue
		}
	}

	/**
	 * The default value is transformed without a catch, so a throw there fails
	 * construction.
	 */
	override val value: StateFlow<V> =
		original.value
			.map {
				// A failed update yields the default, keeping the flow alive.
				transformOrDefault(it)
			}.stateIn(
				scope = MainScope(),
				started = SharingStarted.WhileSubscribed(5000),
				initialValue = transformOrDefault(original.value.value),
			)
}
