/*
 * Stores and reads PDF projects through SQLDelight queries, running every database call on the
 * injected IO dispatcher. Writes wrap a projectQueries call in withContext, while reads return
 * Flows built from query results. The single-project read merges the project row with its page
 * rows, so each emission carries both. Koin supplies one shared instance.
 */
package com.elrino.core.data.source.local.database.sqldelight

import app.cash.sqldelight.coroutines.asFlow
import app.cash.sqldelight.coroutines.mapToOne
import com.elrino.core.data.model.PdfProject
import com.elrino.core.data.model.ProjectId
import com.elrino.core.data.model.ProjectType
import com.elrino.core.data.source.PdfProjectSource
import com.elrino.core.data.source.local.database.Pdf_pageQueries
import com.elrino.core.data.source.local.database.ProjectQueries
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import kotlinx.datetime.Clock
import org.koin.core.annotation.Named
import org.koin.core.annotation.Single

@Single
internal class PdfProjectSourceImpl(
    @Named("IO") private val dispatcher: CoroutineDispatcher,
    private val projectQueries: ProjectQueries,
    private val pdfPageQueries: Pdf_pageQueries,
) : PdfProjectSource {

    /**
     * The type is always stored as PDF and createdAt is the time of this call; isSaved is not
     * passed to the insert.
     */
    override suspend fun insert(project: PdfProject) = withContext(dispatcher) {
        projectQueries.insert(
            id = project.id,
            name = project.name,
            type = ProjectType.PDF,
            createdAt = Clock.System.now(),
        )
    }

    override suspend fun update(project: PdfProject) {
        withContext(dispatcher) {
            projectQueries.update(
                id = project.id,
                is_saved = project.isSaved,
                name = project.name,
            )
        }
    }

    /**
     * Runs the same update query as update(), but takes the fields separately so a caller without
     * a full PdfProject can still change them.
     */
    override suspend fun updateProject(id: ProjectId, isSaved: Boolean?, name: String?) =
        withContext(dispatcher) {
            projectQueries.update(
                id = id,
                is_saved = isSaved,
                name = name,
            )
        }

    override fun findProjectFlowBy(id: ProjectId): Flow<PdfProject?> {
        val pdfProjectFlow = projectQueries.selectById(id, ProjectType.PDF).mapToPdfProject(dispatcher)

        val pdfPagesFlow = pdfPageQueries.selectByProjectId(id).mapToPdfPages(dispatcher)

        // combine emits only after both flows have emitted once, then again whenever either
        // changes; if no PDF project row matches, the result is null even when pages exist.
        return combine(pdfProjectFlow, pdfPagesFlow) { pdfProject, pdfPages ->
            pdfProject?.copy(pages = pdfPages.toPersistentList())
        }
    }

    override fun findProjectFlowBy(name: String): Flow<PdfProject> {
        TODO()
    }

    /**
     * mapToOne expects the query to yield exactly one row; the SQL count arrives as Long and is
     * narrowed to Int for the interface.
     */
    override fun countProjectsByNamePrefix(prefixName: String): Flow<Int> = projectQueries
        .selectCountProjectByNamePrefix(
            prefixName,
            ProjectType.PDF,
        )
        .asFlow()
        .mapToOne(dispatcher)
        .map { it.toInt() }


    override suspend fun deleteBy(projectId: ProjectId) = withContext(dispatcher) {
        projectQueries.delete(projectId)
    }

    /**
     * Caps the result at RECENT_LIMIT_COUNT rows, so at most 50 projects are emitted per list.
     */
    override fun selectAllLatest(): Flow<List<PdfProject>> =
        projectQueries.selectAllLatest(RECENT_LIMIT_COUNT)
            .mapToPdfProjects(dispatcher)

    companion object {
        private const val RECENT_LIMIT_COUNT: Long = 50
    }
}
