package com.zenbenix.simplescan.scanpdf.ui.camera.component

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * A sliding window over the last [size] values, newest last; until [size] values have arrived the
 * window is padded at the front with nulls. Emits once per upstream value.
 */
fun <T> Flow<T>.aggregateWithNulls(size: Int): Flow<List<T?>> {
    require(size > 0) { "size must be positive, was $size" }
    return flow {
        val window = ArrayDeque<T?>(size)
        repeat(size) { window.addLast(null) }
        collect { value ->
            window.removeFirst()
            window.addLast(value)
            emit(window.toList())
        }
    }
}
