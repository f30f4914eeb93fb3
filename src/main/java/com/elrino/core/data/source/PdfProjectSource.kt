package com.elrino.core.data.source

import com.elrino.core.data.model.PdfProject
import com.elrino.core.data.model.ProjectId
import kotlinx.coroutines.flow.Flow

/**
 * Stored PDF projects. Flows re-emit whenever the stored rows change.
 */
interface PdfProjectSource {
    suspend fun insert(project: PdfProject)

    suspend fun update(project: PdfProject)

    /** A null isSaved or name leaves that value as stored. */
    suspend fun updateProject(id: ProjectId, isSaved: Boolean?, name: String?)

    /** The project with its pages, or null when it does not exist. */
    fun findProjectFlowBy(id: ProjectId): Flow<PdfProject?>

    fun findProjectFlowBy(name: String): Flow<PdfProject>

    fun countProjectsByNamePrefix(prefixName: String): Flow<Int>

    suspend fun deleteBy(projectId: ProjectId)

    /** Saved projects, most recently updated first. */
    fun selectAllLatest(): Flow<List<PdfProject>>
}
