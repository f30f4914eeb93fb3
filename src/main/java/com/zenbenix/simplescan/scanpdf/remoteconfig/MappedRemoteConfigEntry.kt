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

	/**
	 * The default value is transformed without a catch, so a throw there fails
	 * construction.
	 */
	override val value: StateFlow<V> =
		original.value
			.map {
				// A failed update logs and yields the default, keeping the flow alive.
				try {
					transform(it)
				} catch (e: Throwable) {
					Timber.w(e)
					defaultValue
				}
			}.stateIn(
				scope = MainScope(),
				started = SharingStarted.WhileSubscribed(5000),
				initialValue = try { transform(original.value.value) } catch (e: Throwable) { Timber.w(e); defaultValue },
			)
}
