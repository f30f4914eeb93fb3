package com.elrino.core.data.repo

import arrow.core.Either
import com.elrino.core.data.model.InternalImage
import com.elrino.core.data.model.PdfProject
import com.elrino.core.data.model.ProjectId
import com.elrino.core.data.model.ProjectType
import com.elrino.core.processing.image.model.FilterTransformation
import java.io.IOException
import kotlinx.coroutines.flow.Flow

/**
 * Creates, reads, renames, saves and deletes PDF projects with their pages and image files.
 */
interface PdfProjectRepository {
    /** A copy of the project under the name plus suffixName; null when there is no such project. */
    suspend fun cloneProject(projectId: ProjectId, suffixName: String): ProjectId?

    suspend fun deletePdfProject(projectId: ProjectId): Either<IOException, Unit>

    fun findProjectBy(projectId: ProjectId): Flow<PdfProject?>

    /** Saved projects, most recently updated first. */
    fun getAllProject(): Flow<List<PdfProject>>

    suspend fun getRecentProject(): PdfProject?

    /** A name already taken gets the count of projects that start with it, e.g. "Scan (2)". */
    suspend fun newPdfProject(
        name: String,
        projectType: ProjectType,
        projectId: ProjectId?,
        initialFiles: List<InternalImage>,
        defaultFilter: FilterTransformation?,
    ): Either<Exception, ProjectId>

    fun newPdfProjectId(): ProjectId

    suspend fun renameProject(projectId: ProjectId, newName: String): Either<Exception, Unit>

    suspend fun saveProject(projectId: ProjectId): Either<Exception, Unit>
}
