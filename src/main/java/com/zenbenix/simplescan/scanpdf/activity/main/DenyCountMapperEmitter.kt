/*
 * Turns each Int count into a Boolean and passes it on: 0 or 1 gives false, while 2 or more gives
 * true.
 */
package com.zenbenix.simplescan.scanpdf.activity.main

import kotlinx.coroutines.flow.FlowCollector

class DenyCountMapperEmitter(delegate: FlowCollector<Boolean>) : FlowCollector<Int> {
    val delegate: FlowCollector<Boolean> = delegate
    override suspend fun emit(value: Int) {
        delegate.emit(if (value >= 2) true else false)
    }

}
