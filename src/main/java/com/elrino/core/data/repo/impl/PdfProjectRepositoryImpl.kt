/*
 * Manages PDF projects by joining a project source, two image-folder sources, a page repository
 * and a file repository. Creating a project picks a name from a prefix count, inserts the row and
 * then adds the first pages. Cloning reads a project once, copies each page image into a new
 * capture file for the new id, then inserts the pages and sets the saved flag. Deletion removes
 * the cached and then the permanent image folders before the database row. Saving and renaming run
 * on the IO dispatcher and return failures as Either values.
 */
package com.elrino.core.data.repo.impl

import arrow.core.Either
import arrow.core.raise.either
import com.elrino.core.data.io.copyTo
import com.elrino.core.data.model.IResultScan
import com.elrino.core.data.model.InternalImage
import com.elrino.core.data.model.PdfPage
import com.elrino.core.data.model.PdfPageId
import com.elrino.core.data.model.PdfProject
import com.elrino.core.data.model.ProjectId
import com.elrino.core.data.model.ProjectType
import com.elrino.core.data.model.ResultDocumentScan
import com.elrino.core.data.model.ResultIdCardScan
import com.elrino.core.data.model.ResultOcrScan
import com.elrino.core.data.model.file
import com.elrino.core.data.repo.PdfProjectRepository
import com.elrino.core.data.repo.WritePdfPageRepository
import com.elrino.core.data.source.DocumentImagesSource
import com.elrino.core.data.source.PdfProjectSource
import com.elrino.core.data.source.updateIsSave
import com.elrino.core.processing.image.model.FilterTransformation
import com.zenbenix.simplescan.scanpdf.data.repo.ProjectManagerFileRepository
import java.io.File
import java.io.IOException
import java.util.UUID
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.withContext
import org.koin.core.annotation.Named
import org.koin.core.annotation.Single
import timber.log.Timber

/**
 * Koin registers this as a single instance under the qualifier shown, so everyone who asks for
 * this named PdfProjectRepository shares one object.
 */
@Named("com.elrino.core:data-pdf")
@Single
internal class PdfProjectRepositoryImpl(
    @Named("IO") private val dispatcher: CoroutineDispatcher,
    private val pdfProjectSource: PdfProjectSource,
    @Named("cached_internal") private val cachedCapturedImagesSource: DocumentImagesSource,
    @Named("permanent_internal") private val permanentCapturedImagesSource: DocumentImagesSource,
    private val pdfPageRepository: WritePdfPageRepository,
    private val projectManagerFileRepository: ProjectManagerFileRepository,
) : PdfProjectRepository {

    init {
        Timber.d("init")
    }

    /**
     * Copies the image's file into a fresh capture file taken from projectManagerFileRepository
     * for the target project, and returns an image pointing at the new path, so the clone does not
     * share files with the source.
     */
    private suspend fun InternalImage.copyTo(projectId: ProjectId): InternalImage {
        val file = projectManagerFileRepository.newCaptureImageFile(projectId)
        this@copyTo.file.copyTo(file)
        return InternalImage(file.path)
    }

    /**
     * Reads only the first emission; a null value or an empty flow makes checkNotNull throw
     * IllegalStateException.
     */
    private suspend fun PdfProjectSource.findProjectNotNullBy(
        projectId: ProjectId,
    ): PdfProject = checkNotNull(findProjectFlowBy(projectId).firstOrNull())

    private suspend fun getPermanentCachedImagesFoldersBy(
        projectId: ProjectId,
    ): Pair<File, File> {
        val permanent = permanentCapturedImagesSource.getImageFolderBy(projectId)
        val cached = cachedCapturedImagesSource.getImageFolderBy(projectId)
        return permanent to cached
    }

    /**
     * Uses the first count emitted for the prefix: with 2 matches, "Scan" becomes "Scan (2)"; with
     * 0 it stays "Scan".
     */
    private suspend fun newPdfProjectName(namePrefix: String): String {
        val count = pdfProjectSource.countProjectsByNamePrefix(namePrefix).first().toInt()
        return when {
            count > 0 -> "$namePrefix ($count)"
            else -> namePrefix
        }
    }

    private suspend fun PdfPage.writePageCopy(projectId: ProjectId): PdfPage {
        // Each copy gets a fresh page id.
        val pageId = PdfPageId(UUID.randomUUID().toString())
        // The image file is duplicated under the new project; the page's crop, rotation, contour
        // and filter are kept by copy.
        val imagesCopy = source.copyTo(projectId)
        return copy(
            id = pageId,
            belongTo = projectId,
            source = imagesCopy,
        )
    }

    /**
     * Document and ID card results get copied images; an OCR result only gets the new project id
     * and keeps its source as is; any other result type yields null.
     */
    private suspend fun IResultScan.writeResultCopy(projectId: ProjectId): IResultScan? {
        return when (this) {
            is ResultDocumentScan -> copy(projectId, source.map { it.copyTo(projectId) })
            is ResultIdCardScan -> copy(projectId, source.copyTo(projectId))
            is ResultOcrScan -> copy(projectId = projectId)
            // can be support others type
            else -> null
        }
    }

    override suspend fun cloneProject(projectId: ProjectId, suffixName: String): ProjectId? {
        // A missing project, or a flow that ends without a value, returns null before anything is
        // written.
        val project = pdfProjectSource.findProjectFlowBy(projectId).firstOrNull() ?: return null
        // The clone's name is the old name plus the suffix as given, so "Report" with " copy"
        // gives "Report copy".
        val newProjectId = newPdfProjectId()
        // The new project row is inserted before its pages are written.
        pdfProjectSource.insert(PdfProject(id = newProjectId, name = project.name + suffixName))
        val newPages = project.pages.map { page -> page.writePageCopy(newProjectId) }
        // The copies keep their edits and their order.
        newPages.forEachIndexed { order, page ->
            pdfPageRepository.pdfPageQueries.insertPage(
                page.id, page.source, newProjectId, page.cropPdfPage, page.rotateDegrees, order,
                page.detectedContour, page.filter,
            )
        }
        // The clone is marked saved only after its pages are written.
        pdfProjectSource.updateIsSave(newProjectId, true)
        return newProjectId
    }

    /**
     * Only IOException is caught into a Left; any other exception is rethrown to the caller.
     */
    override suspend fun deletePdfProject(
        projectId: ProjectId,
    ): Either<IOException, Unit> = Either.catchOrThrow<IOException, Unit> {
        // The folder paths are looked up on the IO dispatcher before any deletion starts.
        val (permanent, cached) = withContext(dispatcher) {
            getPermanentCachedImagesFoldersBy(projectId)
        }
        // NonCancellable keeps both folder deletions and the row removal running even if the
        // caller is cancelled partway.
        withContext(NonCancellable) {
            // first step remove folder images
            cached.deleteRecursively()
            permanent.deleteRecursively()
            // second step remove from database
            pdfProjectSource.deleteBy(projectId)
        }
    }

    override fun findProjectBy(projectId: ProjectId): Flow<PdfProject?> {
        return pdfProjectSource.findProjectFlowBy(projectId)
    }

    override fun getAllProject(): Flow<List<PdfProject>> = pdfProjectSource.selectAllLatest()
    /**
     * Takes the head of the first list emitted, or null when that list is empty.
     */
    override suspend fun getRecentProject(): PdfProject? = pdfProjectSource.selectAllLatest().first().firstOrNull()

    override suspend fun newPdfProject(
        name: String,
        projectType: ProjectType,
        projectId: ProjectId?,
        initialFiles: List<InternalImage>,
        defaultFilter: FilterTransformation?,
    ): Either<Exception, ProjectId> = either {
        // A caller-supplied id is kept; otherwise a random UUID-based id is made.
        val pdfProjectId = projectId ?: newPdfProjectId()
        val newProjectName = newPdfProjectName(name)
        pdfProjectSource.insert(PdfProject(id = pdfProjectId, name = newProjectName))
        // Pages are added only after the project row exists, each using the optional default
        // filter.
        pdfPageRepository.addMultiPdfPage(
            projectId = pdfProjectId,
            pages = initialFiles,
            filter = defaultFilter,
        )
        pdfProjectId
    }

    override fun newPdfProjectId(): ProjectId = ProjectId(UUID.randomUUID().toString())

    override suspend fun renameProject(
        projectId: ProjectId,
        newName: String,
    ): Either<Exception, Unit> = either {
        // Renaming also marks the project saved.
        withContext(dispatcher) {
            pdfProjectSource.updateProject(
                id = projectId,
                isSaved = true,
                name = newName,
            )
        }
    }

    override suspend fun saveProject(
        projectId: ProjectId,
    ): Either<Exception, Unit> = either {
        withContext(dispatcher) {
            // A missing project throws here rather than becoming a Left, since either only
            // short-circuits on raised errors.
            val project = pdfProjectSource.findProjectNotNullBy(projectId)
            // The pages are saved before the project's saved flag is set.
            pdfPageRepository.save(project.pages).bind()
            // If save returns a Left, bind ends the block with that error and this update is
            // skipped.
            pdfProjectSource.updateIsSave(projectId, isSave = true)
        }
    }
}
