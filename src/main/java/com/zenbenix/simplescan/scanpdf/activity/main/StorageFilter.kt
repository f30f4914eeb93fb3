/*
 * Collects Boolean values and discards every one of them.
 */
package com.zenbenix.simplescan.scanpdf.activity.main

import kotlinx.coroutines.flow.FlowCollector

class StorageFilter : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {}
}
