/*
 * Declares project storage operations keyed by ProjectId: creating a project for a scan mode,
 * renaming it, saving it, and reading it either once or as a stream.
 */
package com.zenbenix.simplescan.scanpdf.data.repo.project

import com.elrino.core.data.model.DSSProject
import com.elrino.core.data.model.ProjectId
import com.elrino.core.data.model.ScanMode

import kotlinx.coroutines.flow.Flow

interface ProjectRepository {

    suspend fun createNewProject(scanMode: ScanMode): ProjectId

    suspend fun saveProject() : Boolean

    suspend fun renameProject(projectId: ProjectId, projectName: String)

    suspend fun getProjectInfo(projectId: ProjectId): DSSProject?

    fun getProjectInfoAsFlow(projectId: ProjectId): Flow<DSSProject?>
}
