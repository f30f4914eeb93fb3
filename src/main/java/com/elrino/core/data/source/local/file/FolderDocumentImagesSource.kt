package com.elrino.core.data.source.local.file

import com.elrino.core.data.model.ProjectId
import com.elrino.core.data.source.DocumentImagesSource
import java.io.File

/**
 * Keeps each project's images in a folder named by its id under root, made on first use.
 */
class FolderDocumentImagesSource(private val root: File) : DocumentImagesSource {
    override suspend fun getImageFolderBy(projectId: ProjectId): File =
        File(root, projectId.id).apply { mkdirs() }
}
