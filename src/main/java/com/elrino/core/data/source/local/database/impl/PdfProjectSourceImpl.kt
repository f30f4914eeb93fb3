/*
 * Converts project rows from the local database into PdfProject models. It handles both single
 * nullable results and lists by mapping every value a Flow emits through one shared conversion.
 */
package com.elrino.core.data.source.local.database.impl

import com.elrino.core.data.model.PdfProject
import com.elrino.core.data.model.ProjectId
import com.elrino.core.data.source.local.database.entity.ProjectEntity
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.datetime.Instant

/**
 * A null row stays null, so an absent project is emitted as null rather than causing a failure.
 */
private fun Flow<ProjectEntity?>.mapToProject(): Flow<PdfProject?> {
    return this.map { it?.toProject() }
}

private fun Flow<List<ProjectEntity>>.mapToProjects(): Flow<List<PdfProject>> {
    return this.map { projects ->
        projects.map { it.toProject() }
    }
}

/**
 * Pages always start empty here. createdAt is read as epoch milliseconds, so a stored 1000 becomes
 * one second after the Unix epoch.
 */
private fun ProjectEntity.toProject(): PdfProject {
    return PdfProject(
        id = ProjectId(projectId),
        name = projectName,
        isSaved = isSaved,
        pages = persistentListOf(),
        createdAt = Instant.fromEpochMilliseconds(createdAt)
    )
}
