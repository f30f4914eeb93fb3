/*
 * Writes PDF page rows for a project. It creates pages from captured images with a detected crop,
 * inserts many pages at once, copies processed page output into permanent image storage, and
 * changes a page's rotation, crop, filter, source or order. Most write calls run on the Default
 * dispatcher, or on a one-at-a-time view of it, and wrap the work in an Arrow either so that
 * raised errors come back as Left. A new page takes its slot from findInsertPageOrder, which may
 * shift existing orders, before its row is written. Batch inserts and batch saves finish all their
 * per-page work first and then write the results in one database transaction.
 */
package com.elrino.core.data.repo

import android.content.Context
import android.graphics.BitmapFactory
import arrow.core.Either
import arrow.core.NonEmptyList
import arrow.core.raise.Raise
import arrow.core.raise.either
import arrow.core.raise.ior
import arrow.core.raise.mapOrAccumulate
import arrow.core.toIorNel
import arrow.core.void
import com.elrino.core.data.io.copyTo
import com.elrino.core.data.local.database.sqldelight.DocumentScanDatabase
import com.elrino.core.data.model.InternalImage
import com.elrino.core.data.model.Offset
import com.elrino.core.data.model.PdfPage
import com.elrino.core.data.model.PdfPageId
import com.elrino.core.data.model.ProjectId
import com.elrino.core.data.model.file
import com.elrino.core.data.model.rotation
import com.elrino.core.data.model.toInternalImage
import com.elrino.core.data.model.trueSize
import com.elrino.core.data.source.DocumentImagesSource
import com.elrino.core.data.source.PdfPageSource
import com.elrino.core.data.source.local.database.Pdf_page
import com.elrino.core.data.source.local.database.Pdf_pageQueries
import com.elrino.core.processing.image.GetPdfPageTransformOutputUseCase
import com.elrino.core.processing.image.model.FilterTransformation
import com.elrino.core.processing.image.model.RotateTransformation
import com.elrino.core.scan.FindPaperSheetContoursRealtimeUseCase
import com.elrino.core.scan.SortContoursUseCase
import com.elrino.core.scan.normalizeToSize
import com.elrino.core.scan.toCropPdfPage
import com.elrino.core.util.CompositeException
import com.elrino.core.util.CrashlyticsReporter
import java.io.File
import java.io.IOException
import java.util.UUID
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit
import kotlinx.coroutines.withContext
import org.koin.core.annotation.Named
import org.koin.core.annotation.Single

/**
 * A Koin single, so the contour semaphore and the one-at-a-time dispatcher are shared by every
 * caller of this repository.
 */
@Single
class WritePdfPageRepository(
    private val context: Context,
    @Named("Default") val dispatcher: CoroutineDispatcher,
    @Named("cached_internal") private val cachedCapturedImagesSource: DocumentImagesSource,
    @Named("permanent_internal") val permanentCapturedImagesSource: DocumentImagesSource,
    val pdfPageQueries: Pdf_pageQueries,
    val database: DocumentScanDatabase,
    val pdfPageSource: PdfPageSource,
    private val findPaperSheetContoursRealtimeUseCase: FindPaperSheetContoursRealtimeUseCase,
    val sortContoursUseCase: SortContoursUseCase,
    val getPdfPageTransformOutputUseCase:
        GetPdfPageTransformOutputUseCase,
    private val readPdfPageRepository:
        ReadPdfPageRepository,
    private val coroutineScope: CoroutineScope,
    private val crashlyticsReporter: CrashlyticsReporter,
) {
    /**
     * Removals, rotation updates and filter updates all run through this view, so none of them
     * overlaps another one.
     */
    internal val limitParallelism =
        dispatcher.limitedParallelism(1)

    // limits how many contour detections run at the same time
    private val findContourSemaphore =
        Semaphore(8)

    /**
     * Contour detection runs before the id and the order are taken. If detection raises, nothing
     * is written and no existing page orders are shifted. With the default order of -1 the page
     * goes after the current last page.
     */
    internal suspend fun newPdfPage(
        projectId: ProjectId,
        internalImage: InternalImage,
        order: Int = -1,
    ): Either<Exception, PdfPageId> =
        withContext(dispatcher) {
            either {
                // This is null when the image file can't be decoded, and the page is then inserted
                // with no crop.
                val crop = findContour(internalImage)
                val pdfPageId = newPdfPageId()
                // page_order is worked out while this row is being built, so for an explicit order
                // the existing pages are pushed up just before the insert.
                pdfPageQueries.insertPages(
                    Pdf_page(
                        id = pdfPageId,
                        project_id = projectId,
                        source = internalImage,
                        page_order = findInsertPageOrder(projectId, order),
                        crop = crop?.toCropPdfPage(),
                        filter = null,
                        detectedContour = null,
                        is_saved = false,
                        is_cached = false,
                        rotation_degrees = RotateTransformation(0f),
                    )
                )
                pdfPageId
            }
        }

    /**
     * Decoding and detection happen while holding one of the 8 permits. withPermit is inline, so
     * the early return below leaves findContour directly and still releases the permit.
     */
    internal suspend fun Raise<Exception>.findContour(
        internalImage: InternalImage,
    ): FindPaperSheetContoursRealtimeUseCase.Contours? =
        findContourSemaphore.withPermit {
            // BitmapFactory returns null instead of throwing when the file is missing or isn't a
            // decodable image.
            val bitmap = BitmapFactory.decodeFile(internalImage.file.absolutePath)
            if (bitmap == null) {
                crashlyticsReporter.recordException(IllegalStateException("findContour decodeFile returns null"))
                return null
            }

            val contours =
                findPaperSheetContoursRealtimeUseCase(bitmap, rotation = internalImage.rotation, false)
            // bind turns a failed detection into a raise in the caller's either. The contours are
            // scaled to the image's true size and don't stay at the decoded bitmap's size.
            contours.bind().normalizeToSize(internalImage.trueSize)
        }

    /**
     * Every image is handled in its own async child of a supervisorScope, so one failing image
     * doesn't cancel the others.
     */
    suspend fun addMultiPdfPage(
        projectId: ProjectId,
        pages: List<InternalImage> = emptyList(),
        order: Int = -1,
        filter: FilterTransformation?,
    ): Either<Exception, Unit> =
        supervisorScope {
            // Slots for all pages are reserved in one call before any image is processed. For
            // example, order 2 with three images pushes existing pages at 2 or higher up by 3.
            // Every child gets that same base order along with its own index.
            val results =
                findInsertPageOrder(projectId, order, pages.size).let { pageOrder ->
                    pages.mapIndexed { index, image ->
                        async { ContourImageIor(this@WritePdfPageRepository, image, projectId, pageOrder, index, filter)() }
                    }
                }.awaitAll()

            // keeps the pages that succeeded while collecting every error
            val accumulatedIor =
                ior({ a: NonEmptyList<Exception>, b: NonEmptyList<Exception> -> a + b }) {
                    // When some results fail and some succeed, the outcome is Both: the succeeded
                    // pages plus all the collected errors. The combine lambda joins error lists
                    // from separate raises into one list.
                    mapOrAccumulate(results) { it.bind() }
                }

            // getOrNull gives the pages for both Right and Both, so succeeded pages are inserted
            // even when other images failed. Only an all-failed Left inserts nothing.
            accumulatedIor.getOrNull()?.let { insertedPages ->
                database.transaction {
                    // The single transaction writes the successful rows together, or writes none
                    // of them if an insert throws.
                    insertedPages.forEach { pdfPageQueries.insertPages(it) }
                }
            }

            // toEither maps Both to Left. For example, three images with one failure write two
            // rows and still return a Left that holds one error.
            accumulatedIor
                .toEither()
                .mapLeft { CompositeException("addMultiPdfPage", it) }
                .void()
        }

    /**
     * Any order other than -1 writes to the database by shifting page orders. Call it once for
     * each insertion, before the rows are written.
     */
    internal fun findInsertPageOrder(
        projectId: ProjectId,
        order: Int = -1,
        count: Int = 1,
    ): Int =
        when {
            // Order -1 appends after the current highest order, for example highest 4 gives 5, and
            // an empty project starts at 0. Any other order first pushes the project's pages at or
            // above it up by count, so the count new pages take the slots from order on.
            order == -1 ->
                pdfPageQueries.selectLastPageOrder(projectId)
                    .executeAsOneOrNull()
                    ?.max
                    ?.plus(1)
                // no pages yet
                    ?: 0
            else ->
                order.also { pdfPageQueries.pushPageOrdersWithOrderGreaterOrEqualTo(projectId, it, count) }
        }

    @Deprecated(
        "use save(pdfPages) instead",
        replaceWith = ReplaceWith("save(pdfPages)")
    )
    /**
     * Runs the same processing and copy as the batch save, then passes the copied image to
     * UpdatePageSourceWithContours.
     */
    internal suspend fun save(pdfPage: PdfPage): Either<Throwable, Unit> =
        either {
            withContext(dispatcher) {
                val (pageId, source) = getProcessedSource(pdfPage).bind()
                UpdatePageSourceWithContours(this@WritePdfPageRepository, source, pageId)().bind()
            }
            Unit
        }

    /**
     * At most parallelism pages are processed at once. No row is updated until every page has
     * finished processing.
     */
    internal suspend fun save(pdfPages: List<PdfPage>, parallelism: Int = 4): Either<Exception, Unit> =
        coroutineScope {
            val semaphore = Semaphore(parallelism)
            either {
                val processed = pdfPages
                    .map { page -> async { semaphore.withPermit { getProcessedSource(page) } } }
                    .awaitAll()
                    .map { result -> result.mapLeft { Exception(it) }.bind() }
                // All source updates go through one transaction, and only after every page was
                // processed without error.
                database.transaction {
                    processed.forEach { (pageId, source) -> pdfPageQueries.updateSaveInternal(source, pageId) }
                }
            }
        }

    /**
     * Renders the page's final look, then copies that file into the permanent image folder of the
     * page's project under the same file name. The returned image points at the copy.
     */
    internal suspend fun getProcessedSource(
        page: PdfPage,
    ): Either<Throwable, Pair<PdfPageId, InternalImage>> =
        either {
            val processedPdfPage: InternalImage =
                getPdfPageTransformOutputUseCase(
                    page.id,
                    true,
                    GetPdfPageTransformOutputUseCase.Companion::finalLookTransform
                ).bind()

            val file =
                File(
                    permanentCapturedImagesSource.getImageFolderBy(page.belongTo),
                    processedPdfPage.file.name
                )
            // A failed copy ends here as a Left, and the page gets no new source.
            processedPdfPage.file.copyTo(file).bind()

            page.id to file.toInternalImage()
        }

    suspend fun removePdfPageById(id: PdfPageId): Either<IOException, Unit> =
        withContext(limitParallelism) {
            either {
                deletePdfPage(id).bind()
            }
        }

    /**
     * A random UUID string, so ids don't depend on page order or on the project.
     */
    internal fun newPdfPageId(): PdfPageId =
        PdfPageId(UUID.randomUUID().toString())

    suspend fun updateRotation(pdfPageId: PdfPageId, rotation: Float): Either<Exception, Unit> =
        withContext(limitParallelism) {
            either {
                pdfPageSource.updatePage(pdfPageId, rotation)
            }
        }

    @Deprecated("this function retain old pdf page's crop & rotation")
    suspend fun updatePageSource(
        pageId: PdfPageId,
        source: InternalImage
    ): Either<Exception, Unit> =
        withContext(dispatcher) {
            either {
                UpdatePageSourceWithContours(this@WritePdfPageRepository, source, pageId)().bind()
            }
        }

    suspend fun replacePageSource(
        pageId: PdfPageId,
        source: InternalImage
    ): Either<Exception, Unit> =
        withContext(dispatcher) {
            either {
                replacePdfPageSource(source, pageId).bind()
            }
        }

    /**
     * The inner call passes the corners first, so it resolves to another updateCrop overload and
     * not back to this method.
     */
    suspend fun updateCrop(
        pageId: PdfPageId, newCorners: NonEmptyList<Offset>
    ): Either<Exception, Unit> =
        withContext(dispatcher) {
            either {
                updateCrop(newCorners, pageId).bind()
            }
        }

    /**
     * A null filter is passed through unchanged to updatePdfPageFilter.
     */
    suspend fun updateFilter(
        pageId: PdfPageId,
        filter: FilterTransformation?,
    ): Either<Exception, Unit> =
        withContext(limitParallelism) {
            either {
                updatePdfPageFilter(filter, pageId).bind()
            }
        }

    @Deprecated(
        message = "no usage",
        level = DeprecationLevel.ERROR
    )
    /**
     * Deprecation level ERROR makes every call to this method fail to compile.
     */
    suspend fun updatePage(pdfPageId: PdfPageId, pageOrder: Int): Either<Exception, Unit> =
        either {
            withContext(dispatcher) {
                pdfPageSource.updatePage(pdfPageId, pageOrder)
            }
        }

    /**
     * The NonEmptyList type guarantees that at least one page id is given.
     */
    suspend fun updatePageOrders(newOrderPage: NonEmptyList<PdfPageId>): Either<Exception, Unit> =
        withContext(dispatcher) {
            either {
                updatePageOrdersEither(newOrderPage).bind()
            }
        }

    /**
     * Delegates to ReadPdfPageRepository and returns its flow as is.
     */
    @Deprecated("moved to ReadPdfPageRepository")
    fun getAllPageById(id: ProjectId): Flow<List<PdfPage>> {
        return readPdfPageRepository.getAllPageById(id)
    }

    @Deprecated("moved to ReadPdfPageRepository")
    internal suspend fun getPageBy(pageId: PdfPageId): Either<Exception, PdfPage> {
        return readPdfPageRepository.getPageBy(pageId)
    }

}
