/*
 * Implements project storage on top of the database's project DAO, running the one-shot writes and
 * reads on the injected IO dispatcher and converting stored entities to DSSProject models.
 * Creating a project generates a random UUID id, inserts an unsaved entity and returns that id,
 * which later rename and lookup calls use. The flow lookup does not switch dispatcher itself; it
 * only maps each emission.
 */
package com.zenbenix.simplescan.scanpdf.data.repo.project

import com.elrino.core.data.model.DSSProject
import com.elrino.core.data.model.ProjectId
import com.elrino.core.data.model.ScanMode
import com.elrino.core.data.source.local.database.DocScanDatabase
import com.elrino.core.data.source.local.database.entity.ProjectEntity

import java.util.Date
import java.util.UUID

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

import org.koin.core.annotation.Named

class ProjectRepositoryImpl(
    private val docScanDatabase: DocScanDatabase,
    @Named("IO") private val ioDispatcher: CoroutineDispatcher
) : ProjectRepository {

    /**
     * Resolved lazily, so the DAO is fetched from the database only when a method first needs it.
     */
    private val projectDao by lazy { docScanDatabase.projectDAO() }

    override suspend fun createNewProject(scanMode: ScanMode): ProjectId = withContext(ioDispatcher) {
        val projectId = UUID.randomUUID().toString()
        // The default name is built from the current Date's toString text, and createdAt below is
        // read separately, so the two timestamps may differ slightly.
        val projectName = "Untitled-" + Date()

        val project = ProjectEntity(
            projectId = projectId,
            projectName = projectName,
            projectType = scanMode,
            createdAt = System.currentTimeMillis(),
            isSaved = false
        )

        projectDao.insert(project)

        ProjectId(id = project.projectId)
    }

    override suspend fun renameProject(projectId: ProjectId, projectName: String) {
        withContext(ioDispatcher) {
            projectDao.updateNameByProjectId(projectId.id, projectName)
        }
    }

    override suspend fun saveProject(): Boolean {
        throw UnsupportedOperationException("saveProject do not setup")
    }

    override suspend fun getProjectInfo(projectId: ProjectId): DSSProject? = withContext(ioDispatcher) {
        // When no row matches, the result is null rather than an exception.
        projectDao.getProjectByProjectId(projectId.id)?.toModel()
    }

    override fun getProjectInfoAsFlow(projectId: ProjectId): Flow<DSSProject?> {
        // Each emitted entity, or null when no row matches, is converted with toModel.
        return projectDao.getProjectByProjectIdAsFlow(projectId.id)
            .map { it?.toModel() }
    }

    private fun ProjectEntity.toModel(): DSSProject {
        return DSSProject(
            id = ProjectId(id = projectId),
            name = projectName,
            isSaved = isSaved,
            createdAt = createdAt,
            scanMode = projectType,
        )
    }

}
