/*
 * Imports picked image Uris into a new document project and then schedules preview preparation for
 * it. invoke returns the new project id as Right, or the failure as Left. createNewProject
 * reserves an id first, because the image files are created under that id. It then copies every
 * Uri into a fresh file and registers the project with those file paths. Only after that does it
 * enqueue PreparePreviewScanWorker.
 */
package com.zenbenix.simplescan.scanpdf.usecase.impl

import android.content.ContentResolver
import android.net.Uri
import androidx.work.WorkManager
import arrow.core.Either
import arrow.core.left
import arrow.core.nonFatalOrThrow
import arrow.core.right
import com.elrino.core.data.model.InternalImage
import com.elrino.core.data.model.ProjectId
import com.elrino.core.data.model.ProjectType
import com.elrino.core.data.repo.PdfProjectRepository
import com.elrino.core.processing.image.model.FilterTransformation
import com.zenbenix.simplescan.scanpdf.data.model.LibraryImage
import com.zenbenix.simplescan.scanpdf.data.repo.ProjectManagerFileRepository
import com.zenbenix.simplescan.scanpdf.ui.camera.util.copyTo
import com.zenbenix.simplescan.scanpdf.usecase.ImportImageToProject
import com.zenbenix.simplescan.scanpdf.worker.PreparePreviewScanWorker
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toJavaLocalDate
import kotlinx.datetime.todayIn
import org.koin.core.annotation.Named
import org.koin.core.annotation.Single
import timber.log.Timber

@Single
class ImportImageToProjectImpl(
    private val pdfProjectRepository: PdfProjectRepository,
    private val workManager: WorkManager,
    val projectManagerFileRepository: ProjectManagerFileRepository,
    val contentResolver: ContentResolver,
    @Named("IO")
    private val ioDispatcher: CoroutineDispatcher,
) : ImportImageToProject {
    /**
     * A CancellationException is a non-fatal Exception, so it is returned as Left here instead of
     * being rethrown.
     */
    override suspend fun invoke(uris: List<Uri>): Either<Exception, ProjectId> {
        return try {
            createNewProject(uris).right()
        } catch (e: Throwable) {
            // Fatal errors and non-Exception throwables are rethrown; only Exceptions become Left
            val nonFatal = e.nonFatalOrThrow()
            if (nonFatal !is Exception) throw nonFatal
            nonFatal.left()
        }
    }

    private suspend fun createNewProject(uris: List<Uri>): ProjectId {
        val now = Clock.System.todayIn(TimeZone.currentSystemDefault()).toJavaLocalDate()
        // The pattern zero-pads the month and the day, so every default name has the same length.
        val dateFormat = now.format(DateTimeFormatter.ofPattern("MM-dd-yyyy"))
        val projectName = "Untitled $dateFormat"
        val projectId: ProjectId = pdfProjectRepository.newPdfProjectId()
        // Runs before the project record is created, so the record can list the copied file paths.
        val internalImages = createInternalImageAndSaveProject(projectId, uris)
        // A null from getOrNull becomes an IllegalStateException, and invoke turns that into Left,
        // so no worker is scheduled.
        pdfProjectRepository
            .newPdfProject(
                projectName,
                ProjectType.DOCUMENTS,
                projectId,
                internalImages,
                defaultFilter = FilterTransformation.NO_SHADOW,
            )
            .getOrNull() ?: throw IllegalStateException("Project could not be created")
        // The measured time covers only the call that enqueues the worker, not the work it does.
        val time = System.currentTimeMillis()
        PreparePreviewScanWorker.createWithWorkManager(
            workManager,
            projectId,
            true,
        )

        Timber
            .d("PreparePreviewScanWorker execute ${System.currentTimeMillis() - time}ms")

        return projectId
    }

    /**
     * Copies the files one after another, keeping the order of uris. An empty list yields no
     * images.
     */
    private suspend fun createInternalImageAndSaveProject(
        projectId: ProjectId,
        uris: List<Uri>,
    ): List<InternalImage> = uris
        .map { LibraryImage(it) }
        .map { libraryImage ->
            withContext(ioDispatcher) {
                val internalImageFile = projectManagerFileRepository.newCaptureImageFile(projectId)
                contentResolver.copyTo(libraryImage, internalImageFile)
                // The project stores the absolute path of the copy, not the source Uri.
                InternalImage(internalImageFile.absolutePath)
            }
        }
}
