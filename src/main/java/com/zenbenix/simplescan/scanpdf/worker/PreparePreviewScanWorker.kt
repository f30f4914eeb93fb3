package com.zenbenix.simplescan.scanpdf.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.elrino.core.data.model.PdfPageId
import com.elrino.core.data.model.ProjectId
import com.elrino.core.data.repo.ReadPdfPageRepository
import com.elrino.core.processing.image.GetPdfPageTransformOutputUseCase
import kotlinx.coroutines.flow.first
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

/**
 * Renders the final-look previews (filter, crop, rotation) of a scanned project's pages into the
 * image cache, so the edit and result screens can show them at once. With a page id only that page
 * is rendered again.
 */
class PreparePreviewScanWorker(
    context: Context,
    params: WorkerParameters,
) : CoroutineWorker(context, params), KoinComponent {

    private val readPdfPageRepository: ReadPdfPageRepository by inject()
    private val getPdfPageTransformOutputUseCase: GetPdfPageTransformOutputUseCase by inject()

    override suspend fun doWork(): Result {
        val projectId = inputData.getString(ARG_PROJECT_ID)?.let(::ProjectId)
            ?: return Result.failure()
        val pageId = inputData.getString(ARG_PAGE_ID)?.let(::PdfPageId)
        val shouldShowProgress = inputData.getBoolean(ARG_SHOULD_SHOW_PROGRESS, false)
        val pageIds = if (pageId != null) {
            listOf(pageId)
        } else {
            readPdfPageRepository.getAllPageById(projectId).first().map { it.id }
        }
        var failed = 0
        pageIds.forEachIndexed { index, id ->
            // A page already rendered with the same transforms is taken from the cache.
            getPdfPageTransformOutputUseCase(
                pageId = id,
                useCacheIfExists = pageId == null,
                buildTransforms = GetPdfPageTransformOutputUseCase::finalLookTransform,
            ).onLeft {
                failed++
                Timber.w(it, "preview of page ${id.id} failed")
            }
            if (shouldShowProgress) {
                setProgress(workDataOf(PROGRESS to (index + 1) * 100 / pageIds.size))
            }
        }
        return if (failed == 0) Result.success() else Result.failure()
    }

    companion object {
        private const val ARG_PROJECT_ID = "ARG_PROJECT_ID"
        private const val ARG_PAGE_ID = "ARG_PAGE_ID"
        private const val ARG_SHOULD_SHOW_PROGRESS = "ARG_SHOULD_SHOW_PROGRESS"

        /** Percent of pages done, published while the work runs with progress shown. */
        const val PROGRESS = "PROGRESS"

        /** The unique work name of the previews of [projectId]. */
        fun workName(projectId: ProjectId) = "PreparePreviewScanWorker-${projectId.id}"

        /**
         * Enqueues the previews of [projectId] (or of its page [pageId] alone), after any earlier
         * preview work of the same project.
         */
        fun createWithWorkManager(
            workManager: WorkManager,
            projectId: ProjectId,
            shouldShowProgress: Boolean,
            pageId: PdfPageId? = null,
        ) {
            val request = OneTimeWorkRequestBuilder<PreparePreviewScanWorker>()
                .setInputData(
                    workDataOf(
                        ARG_PROJECT_ID to projectId.id,
                        ARG_PAGE_ID to pageId?.id,
                        ARG_SHOULD_SHOW_PROGRESS to shouldShowProgress,
                    )
                )
                .build()
            workManager.enqueueUniqueWork(workName(projectId), ExistingWorkPolicy.APPEND_OR_REPLACE, request)
        }
    }
}
