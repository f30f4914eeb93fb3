package com.zenbenix.simplescan.scanpdf.worker

import android.content.Context
import android.net.Uri
import androidx.work.CoroutineWorker
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.zenbenix.simplescan.scanpdf.usecase.ImportImageToProject
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

/**
 * Makes a new document project of the images at the given uris, e.g. a photo that a notification
 * pointed at; the new project id is the work's output.
 */
class CreateProjectByUriWorker(
    context: Context,
    params: WorkerParameters,
) : CoroutineWorker(context, params), KoinComponent {

    private val importImageToProject: ImportImageToProject by inject()

    override suspend fun doWork(): Result {
        val uris = inputData.getStringArray(ARG_URIS).orEmpty().map(Uri::parse)
        if (uris.isEmpty()) return Result.failure()
        return importImageToProject(uris).fold(
            ifLeft = {
                Timber.w(it, "createDsProjectFromUri failed")
                Result.failure()
            },
            ifRight = { projectId -> Result.success(workDataOf(OUTPUT_PROJECT_ID to projectId.id)) },
        )
    }

    companion object {
        private const val ARG_URIS = "ARG_URIS"

        /** The id of the project made, in the output data. */
        const val OUTPUT_PROJECT_ID = "OUTPUT_PROJECT_ID"

        fun createDsProjectFromUri(workManager: WorkManager, uris: List<Uri>) {
            val request = OneTimeWorkRequestBuilder<CreateProjectByUriWorker>()
                .setInputData(workDataOf(ARG_URIS to uris.map(Uri::toString).toTypedArray()))
                .build()
            workManager.enqueue(request)
        }
    }
}
