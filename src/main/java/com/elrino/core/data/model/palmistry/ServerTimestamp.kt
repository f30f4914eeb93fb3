package com.elrino.core.data.model.palmistry

/**
 * The server's current time in epoch milliseconds.
 */
data class ServerTimestamp(val timestamp: Long)
