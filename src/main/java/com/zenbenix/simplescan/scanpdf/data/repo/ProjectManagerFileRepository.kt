package com.zenbenix.simplescan.scanpdf.data.repo

import com.elrino.core.data.model.ProjectId
import com.elrino.core.data.source.DocumentImagesSource
import java.io.File
import java.util.UUID
import org.koin.core.annotation.Named
import org.koin.core.annotation.Single

/**
 * Files of a scan in progress: captured or imported images go to the project's cached folder
 * until the project is saved.
 */
@Single
class ProjectManagerFileRepository(
    @Named("cached_internal") private val cachedCapturedImagesSource: DocumentImagesSource,
) {
    /** A new, not yet written JPEG file in the project's folder. */
    suspend fun newCaptureImageFile(projectId: ProjectId): File =
        File(cachedCapturedImagesSource.getImageFolderBy(projectId), "${UUID.randomUUID()}.jpg")

    /** Removes the images of an unsaved scan. */
    suspend fun deleteScanFromProjectId(projectId: ProjectId) {
        cachedCapturedImagesSource.getImageFolderBy(projectId).deleteRecursively()
    }
}
