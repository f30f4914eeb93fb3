/*
 * Adapts a flow of Int counts into a flow of Booleans by collecting the delegate through a new
 * DenyCountMapperEmitter for each downstream collector.
 */
package com.zenbenix.simplescan.scanpdf.activity.main

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DenyCountMapper(delegate: Flow<Int>) : Flow<Boolean> {
    val delegate: Flow<Int> = delegate
    override suspend fun collect(value: FlowCollector<Boolean>) {
        delegate.collect(DenyCountMapperEmitter(value))
    }
}
