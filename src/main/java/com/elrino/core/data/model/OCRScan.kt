/*
 * Serializable OCR result for a project; createdAt is written as ISO-8601 text.
 */
package com.elrino.core.data.model

import kotlinx.datetime.Instant
import kotlinx.datetime.serializers.InstantIso8601Serializer
import kotlinx.serialization.Serializable

@Serializable
data class OCRScan(
    val projectId: ProjectId,
    val title: String,
    val ocrResult: String,
    @Serializable(InstantIso8601Serializer::class)
    val createdAt: Instant,
) {
    /**
     * The result on one line; blank text falls back to the title.
     */
    val titlePreview: String
        get() = ocrResult.trimIndent().replace("\n", " ").ifBlank { title }
}
