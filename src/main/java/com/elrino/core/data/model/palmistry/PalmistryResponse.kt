package com.elrino.core.data.model.palmistry

/**
 * The server's palm reading: its text.
 */
data class PalmistryResponse(val content: String)
