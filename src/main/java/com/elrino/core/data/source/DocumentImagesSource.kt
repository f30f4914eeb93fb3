package com.elrino.core.data.source

import com.elrino.core.data.model.ProjectId
import java.io.File

/**
 * The folder that holds a project's page images.
 */
interface DocumentImagesSource {
    suspend fun getImageFolderBy(projectId: ProjectId): File
}
