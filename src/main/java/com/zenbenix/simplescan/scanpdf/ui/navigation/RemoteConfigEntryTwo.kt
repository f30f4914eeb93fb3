/*
 * A remote config entry that wraps its defaultValue in a StateFlow that nothing in this class
 * changes.
 */
package com.zenbenix.simplescan.scanpdf.ui.navigation

import com.zenbenix.simplescan.scanpdf.remoteconfig.RemoteConfigEntry

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class RemoteConfigEntryTwo(override val key: String, override val defaultValue: Any) :
    RemoteConfigEntry<Any> {
    /**
     * The cast is unchecked and succeeds for any type, so a non-Boolean defaultValue fails only
     * when value is read.
     */
    @Suppress("UNCHECKED_CAST")
    override val value: StateFlow<Boolean> = MutableStateFlow(defaultValue) as StateFlow<Boolean>
}
