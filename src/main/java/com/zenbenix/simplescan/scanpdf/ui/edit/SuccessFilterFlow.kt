/*
 * Wraps a flow so that collectors receive only RecognizerTextState.Success values, and other
 * emissions are dropped.
 */
package com.zenbenix.simplescan.scanpdf.ui.edit

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SuccessFilterFlow(private val flow: Flow<Any?>) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) { flow.collect(SuccessFilterCollector(collector)) }
}
