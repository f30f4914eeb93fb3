package com.elrino.core.util

import arrow.core.NonEmptyList

/**
 * Several failures of one operation, reported as one. The first is the cause and the rest are
 * suppressed.
 */
class CompositeException(
    message: String,
    val errors: NonEmptyList<Throwable>,
) : Exception("$message: ${errors.size} error(s)", errors.head) {
    init {
        errors.tail.forEach(::addSuppressed)
    }
}
