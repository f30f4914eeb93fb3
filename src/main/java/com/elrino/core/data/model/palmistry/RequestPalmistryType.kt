package com.elrino.core.data.model.palmistry

/**
 * The kind of palm reading asked of the server; [value] is its name in the request.
 */
enum class RequestPalmistryType(val value: String) {
    GENERAL_LIFE_READING("general_life_reading"),
}
