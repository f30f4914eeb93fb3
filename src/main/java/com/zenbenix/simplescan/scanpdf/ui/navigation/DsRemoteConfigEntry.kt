/*
 * A remote config entry whose StateFlow starts at the default value; nothing in this class ever
 * changes it afterwards.
 */
package com.zenbenix.simplescan.scanpdf.ui.navigation

import com.zenbenix.simplescan.scanpdf.remoteconfig.RemoteConfigEntry

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class DsRemoteConfigEntry<T : Any>(
    override val key: String,
    override val defaultValue: T
) : RemoteConfigEntry<T> {
    override val value: StateFlow<T> = MutableStateFlow(defaultValue)
}
