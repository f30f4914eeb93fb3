package com.zenbenix.simplescan.scanpdf.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.zenbenix.simplescan.scanpdf.data.provider.IFileProvider
import com.zenbenix.simplescan.scanpdf.usecase.GenerateFilePdf
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Fills the [IFileProvider] with the document files of the device, optionally after writing the
 * sample PDF and adding it to the list.
 */
class LoadFileDocumentProviderSyncWorker(
    context: Context,
    params: WorkerParameters,
) : CoroutineWorker(context, params), KoinComponent {

    private val fileProvider: IFileProvider by inject()
    private val generateFilePdf: GenerateFilePdf by inject()

    override suspend fun doWork(): Result {
        fileProvider.loadIfNeed()
        if (inputData.getBoolean(ARG_WITH_SAMPLE, false)) {
            val sample = generateFilePdf()
            if (fileProvider.listFileStateFlow.value.orEmpty().none { it.path == sample.path }) {
                fileProvider.insertFile(sample)
            }
        }
        return Result.success()
    }

    companion object {
        private const val ARG_WITH_SAMPLE = "ARG_WITH_SAMPLE"
        private const val WORK_NAME = "LoadFileDocumentProviderSyncWorker"

        /** Loads the device's document files unless a load already ran; e.g. once storage access is granted. */
        fun loadOnlyAllDocumentFileIfNeed(workManager: WorkManager) = enqueue(workManager, withSample = false)

        /** Loads the device's document files and adds the sample PDF to them. */
        fun loadSampleAndDocumentFile(workManager: WorkManager) = enqueue(workManager, withSample = true)

        private fun enqueue(workManager: WorkManager, withSample: Boolean) {
            val request = OneTimeWorkRequestBuilder<LoadFileDocumentProviderSyncWorker>()
                .setInputData(workDataOf(ARG_WITH_SAMPLE to withSample))
                .build()
            workManager.enqueueUniqueWork(WORK_NAME, ExistingWorkPolicy.APPEND_OR_REPLACE, request)
        }
    }
}
