package com.zenbenix.simplescan.scanpdf.ui.edit

import com.zenbenix.simplescan.scanpdf.ui.edit.model.RecognizerTextState
import kotlinx.coroutines.flow.FlowCollector

// Forwards only successful recognition states to the downstream collector
class SuccessFilterCollector<T>(private val collector: FlowCollector<T>) : FlowCollector<Any?> {
    /**
     * Other states are dropped silently; the cast is unchecked, so T must accept Success.
     */
    override suspend fun emit(value: Any?) { if (value is RecognizerTextState.Success) collector.emit(value as T) }
}
