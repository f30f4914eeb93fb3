/*
 * Turns project queries into flows of the project model that re-emit on each change notification;
 * the single and list variants share one row converter, so neither carries pages.
 */
package com.elrino.core.data.source.local.database.sqldelight

import app.cash.sqldelight.Query
import app.cash.sqldelight.coroutines.asFlow
import app.cash.sqldelight.coroutines.mapToList
import app.cash.sqldelight.coroutines.mapToOneOrNull
import com.elrino.core.data.model.PdfProject
import com.elrino.core.data.source.local.database.Project
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlin.coroutines.CoroutineContext

/**
 * Emits null when the query finds no row; more than one row makes the flow fail.
 */
internal fun Query<Project>.mapToPdfProject(context: CoroutineContext): Flow<PdfProject?> =
    asFlow().mapToOneOrNull(context).map { it?.toPdfProject() }

/**
 * The query runs on the given context; an empty result gives an empty list.
 */
internal fun Query<Project>.mapToPdfProjects(context: CoroutineContext): Flow<List<PdfProject>> =
    asFlow().mapToList(context).map { list -> list.map { it.toPdfProject() } }

/**
 * Pages are always empty; only row columns carry over.
 */
private fun Project.toPdfProject(): PdfProject = PdfProject(
    id = id,
    name = name,
    isSaved = is_saved,
    pages =
        persistentListOf(),
    createdAt = createdAt,
    updatedAt = updatedAt,
)
