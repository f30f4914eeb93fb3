/*
 * Collects Boolean values from a flow and discards every one of them.
 */
package com.zenbenix.simplescan.scanpdf.activity.main

import kotlinx.coroutines.flow.FlowCollector

class DenyCountFilter : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {}
}
