package com.elrino.core.data.repo.impl

import arrow.core.Either
import arrow.core.raise.either
import com.elrino.core.data.io.copyTo
import com.elrino.core.data.model.CardIdScanPage
import com.elrino.core.data.model.DocumentScanPage
import com.elrino.core.data.model.DsProject
import com.elrino.core.data.model.IResultScan
import com.elrino.core.data.model.IScanPage
import com.elrino.core.data.model.InternalImage
import com.elrino.core.data.model.OcrScanPage
import com.elrino.core.data.model.PageId
import com.elrino.core.data.model.ProjectId
import com.elrino.core.data.model.ProjectType
import com.elrino.core.data.model.ResultDocumentScan
import com.elrino.core.data.model.ResultIdCardScan
import com.elrino.core.data.model.ResultOcrScan
import com.elrino.core.data.model.file
import com.elrino.core.data.repo.PdfProjectRepository
import com.elrino.core.data.repo.SaveProcessProjectRepository
import com.elrino.core.data.repo.WritePageRepository
import com.elrino.core.data.source.DocumentImagesSource
import com.elrino.core.data.source.PdfProjectSource
import com.elrino.core.data.source.local.database.DocScanDatabase
import com.elrino.core.data.source.local.database.entity.ProjectEntity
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

@Named("com.elrino.core:data-pdf")
@Single
internal class PdfProjectRepositoryImpl(
    @Named("IO") private val dispatcher: CoroutineDispatcher,
    private val pdfProjectSource: PdfProjectSource,
    @Named("cached_internal") private val cachedCapturedImagesSource: DocumentImagesSource,
    @Named("permanent_internal") private val permanentCapturedImagesSource: DocumentImagesSource,
    private val pdfPageRepository: WritePageRepository,
    private val database: DocScanDatabase,
    private val saveProcessProjectRepository: SaveProcessProjectRepository,
    private val projectManagerFileRepository: ProjectManagerFileRepository,
) : PdfProjectRepository {

    init {
        Timber.d("init")
    }

    private suspend fun InternalImage.copyTo(projectId: ProjectId): InternalImage {
        val file = projectManagerFileRepository.newCaptureImageFile(projectId)
        this@copyTo.file.copyTo(file)
        // Returns an image pointing at the newly created file in the target project.
        return InternalImage(file.path)
    }

    private suspend fun PdfProjectSource.findProjectNotNullBy(
        projectId: ProjectId,
    ): DsProject = checkNotNull(findProjectFlowBy(projectId).firstOrNull())

    private suspend fun getPermanentCachedImagesFoldersBy(
        projectId: ProjectId,
    ): Pair<File, File> {
        val permanent = permanentCapturedImagesSource.getImageFolderBy(projectId)
        val cached = cachedCapturedImagesSource.getImageFolderBy(projectId)
        return permanent to cached
    }

    private suspend fun newPdfProjectName(namePrefix: String): String {
        // Counts existing names with this prefix from the first emission. For "Scan" with 2
        // matches the result is "Scan (2)". With 0 matches it stays "Scan".
        val count = pdfProjectSource.countProjectsByNamePrefix(namePrefix).first().toInt()
        return when {
            count > 0 -> "$namePrefix ($count)"
            else -> namePrefix
        }
    }

    private suspend fun IScanPage.writePageCopy(projectId: ProjectId): IScanPage? {
        // Each copy gets a fresh page id and creation time. Unsupported page types yield null.
        val pageId = PageId(UUID.randomUUID().toString())
        // The image is copied into the new project's folder, so the copy keeps its own file apart
        // from the original page.
        val imagesCopy = imageSource.copyTo(projectId)
        return when (this) {
            is DocumentScanPage -> copy(
                pageId = pageId,
                projectId = projectId,
                createTime = System.currentTimeMillis(),
                imageSource = imagesCopy,
            )

            is CardIdScanPage -> copy(
                pageId = pageId,
                projectId = projectId,
                createTime = System.currentTimeMillis(),
                imageSource = imagesCopy,
            )

            is OcrScanPage -> copy(
                pageId = pageId,
                projectId = projectId,
                createTime = System.currentTimeMillis(),
                imageSource = imagesCopy,
            )
            // can be support others type
            else -> null
        }
    }

    private suspend fun IResultScan.writeResultCopy(projectId: ProjectId): IResultScan? {
        // Document and ID-card results get their images copied into the new project. An OCR result
        // only changes its project id, and no files are copied.
        return when (this) {
            is ResultDocumentScan -> copy(projectId, source.map { it.copyTo(projectId) })
            is ResultIdCardScan -> copy(projectId, source.copyTo(projectId))
            is ResultOcrScan -> copy(projectId = projectId)
            // can be support others type
            else -> null
        }
    }

    override suspend fun cloneProject(projectId: ProjectId, suffixName: String): ProjectId? {
        // Returns null when no source project exists.
        val project = pdfProjectSource.findProjectFlowBy(projectId).firstOrNull() ?: return null
        val newProjectId = newPdfProjectId()
        val newProject: ProjectEntity = ProjectEntity(
            newProjectId,
            project.name + suffixName,
            project.projectType,
            System.currentTimeMillis(),
            false,
        )
        // The new project row is inserted before its pages and result are written.
        database.projectDAO().insert(newProject)
        // Pages of unsupported types are dropped by mapNotNull, so the clone can have fewer pages
        // than the source.
        val newPages = project.pages.mapNotNull { iScanPage ->
            iScanPage.writePageCopy(newProjectId)
        }
        val result = project.result?.writeResultCopy(newProjectId)
        pdfPageRepository.addMultiPage(newPages)
        saveProcessProjectRepository.saveAsResult(result)
        // The clone is marked saved only after its pages and result are written.
        pdfProjectSource.updateIsSave(newProjectId, true)
        return newProjectId
    }

    override suspend fun deletePdfProject(
        projectId: ProjectId,
    ): Either<IOException, Unit> = Either.catchOrThrow<IOException, Unit> {
        // The pair is (permanent, cached). The destructuring order here depends on that.
        val (permanent, cached) = withContext(dispatcher) {
            getPermanentCachedImagesFoldersBy(projectId)
        }
        // NonCancellable lets the folder removal and the database delete finish even if the caller
        // is cancelled. Image folders go first and the row last, so the row is only removed once
        // its files are gone.
        withContext(NonCancellable) {
            // first step remove folder images
            cached.deleteRecursively()
            permanent.deleteRecursively()
            // second step remove from database
            pdfProjectSource.deleteBy(projectId)
        }
    }

    override fun findProjectBy(projectId: ProjectId): Flow<DsProject?> {
        return pdfProjectSource.findProjectFlowBy(projectId)
    }

    override fun getAllProject(): Flow<List<DsProject>> = pdfProjectSource.selectAllLatest()
    override suspend fun getRecentProject(): DsProject? = pdfProjectSource.getLatestSavedProject()

    override suspend fun newPdfProject(
        name: String,
        projectType: ProjectType,
        projectId: ProjectId?,
        initialFiles: List<InternalImage>,
        defaultFilter: FilterTransformation,
    ): Either<Exception, ProjectId> = either {
        // A caller-supplied id is reused, otherwise a fresh UUID is generated.
        val pdfProjectId = projectId ?: newPdfProjectId()
        val newProjectName = newPdfProjectName(name)
        val newProject: ProjectEntity = ProjectEntity(
            pdfProjectId,
            newProjectName,
            projectType,
            System.currentTimeMillis(),
            false,
        )
        // The project row is inserted before its initial pages are added.
        database.projectDAO().insert(newProject)
        pdfPageRepository.addMultiPage(
            pdfProjectId = pdfProjectId,
            projectType = projectType,
            initialFiles = initialFiles,
            defaultFilter = defaultFilter,
        )
        pdfProjectId
    }

    override fun newPdfProjectId(): ProjectId = ProjectId(UUID.randomUUID().toString())

    override suspend fun renameProject(
        projectId: ProjectId,
        newName: String,
    ): Either<Exception, Unit> = either {
        // Renaming also marks the project as already saved.
        withContext(dispatcher) {
            pdfProjectSource.updateProject(
                projectId = projectId,
                isAlreadySave = true,
                newName = newName,
            )
        }
    }

    override suspend fun saveProject(
        projectId: ProjectId,
    ): Either<Exception, Unit> = either {
        withContext(dispatcher) {
            val project = pdfProjectSource.findProjectNotNullBy(projectId)
            // The project is saved before its saved flag is set.
            saveProcessProjectRepository.save(project)
            pdfProjectSource.updateIsSave(projectId, isSave = true)
        }
    }
}
