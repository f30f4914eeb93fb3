package com.elrino.core.util

/**
 * Records a handled failure for crash reporting.
 */
interface CrashlyticsReporter {
    fun recordException(throwable: Throwable)
}
