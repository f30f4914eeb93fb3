/*
 * Serializable project record holding an id, name, saved flag, an immutable page list and two
 * timestamps.
 */
package com.elrino.core.data.model

import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.datetime.serializers.InstantIso8601Serializer
import kotlinx.serialization.Serializable

@Serializable
data class PdfProject(
    val id: ProjectId,
    val name: String,
    val isSaved: Boolean = false,
    val pages: PersistentList<PdfPage> = persistentListOf(),
    @Serializable(InstantIso8601Serializer::class) val createdAt: Instant = Clock.System.now(),
    @Serializable(InstantIso8601Serializer::class) val updatedAt: Instant = createdAt
) {
    companion object
}
