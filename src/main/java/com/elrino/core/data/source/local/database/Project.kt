package com.elrino.core.data.source.local.database

import app.cash.sqldelight.ColumnAdapter
import com.elrino.core.data.model.ProjectId
import com.elrino.core.data.model.ProjectType
import kotlinx.datetime.Instant

/**
 * [Project]
 * data model representing a project,
 * including metadata such as ID, name, saved status, type, creation,
 * and modification timestamps.
 */
data class Project(
    val id: ProjectId,
    val name: String,
    val is_saved: Boolean,
    /**
     * [type] instance of [ProjectType]
     */
    val type: ProjectType,
    val createdAt: Instant,
    val updatedAt: Instant,
) {
    /**
     * Column adapters for this row: id and type are stored as text, while createdAt and updatedAt
     * are stored as Long values.
     */
    class Adapter(
        val idAdapter: ColumnAdapter<ProjectId, String>,
        val typeAdapter: ColumnAdapter<ProjectType, String>,
        val createdAtAdapter: ColumnAdapter<Instant, Long>,
        val updatedAtAdapter: ColumnAdapter<Instant, Long>,
    )
}
