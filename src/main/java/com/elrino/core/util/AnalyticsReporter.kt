package com.elrino.core.util

/**
 * Sends a named analytics event with optional string parameters.
 */
interface AnalyticsReporter {
    fun reportEvent(type: String, vararg params: Pair<String, String>)
}
