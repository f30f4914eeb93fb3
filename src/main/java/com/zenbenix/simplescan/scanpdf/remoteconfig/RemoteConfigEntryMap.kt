package com.zenbenix.simplescan.scanpdf.remoteconfig

/** This entry with each value (and the default) converted by [transform]. */
internal fun <O, V> RemoteConfigEntry<O>.map(transform: (O) -> V): RemoteConfigEntry<V> =
    MappedRemoteConfigEntry(this, transform)
