package com.elrino.core.data.source.local.database.entity

import com.elrino.core.data.model.ScanMode

/**
 * A row of table_project: createdAt is epoch milliseconds, projectType is stored by name.
 */
data class ProjectEntity(
    val projectId: String,
    val projectName: String,
    val projectType: ScanMode,
    val createdAt: Long,
    val isSaved: Boolean,
)
