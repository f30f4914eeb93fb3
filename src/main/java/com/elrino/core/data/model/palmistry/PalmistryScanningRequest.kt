package com.elrino.core.data.model.palmistry

/**
 * The body of a palm reading request: the reply language, the reading type and the uploaded image
 * paths.
 */
data class PalmistryScanningRequest(
    val lang: String,
    val type: String,
    val images: List<String>,
)
