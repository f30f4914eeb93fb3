/*
 * Joins two non-empty error lists into one, keeping e1's errors before e2's.
 */
package com.elrino.core.data.repo

import arrow.core.NonEmptyList

internal object AccumulateIorErrors {
    operator fun invoke(
        e1: NonEmptyList<Exception>,
        e2: NonEmptyList<Exception>,
    ): NonEmptyList<Exception> = e1 + e2
}
