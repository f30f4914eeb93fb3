package com.elrino.core.mediastore.work.sync

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import com.elrino.core.mediastore.MediaStoreCompat
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named
import timber.log.Timber

/**
 * First step of the media sync chain: succeeds when the app may read images and videos, and asks
 * WorkManager to retry later otherwise, so the syncs after it wait for the permission.
 */
internal class CheckReadMediaPermissionsWork(
    appContext: Context,
    workerParams: WorkerParameters,
) : CoroutineWorker(appContext, workerParams), KoinComponent {
    private val foregroundInfo: ForegroundInfo by inject(named(":core:media-store:sync"))

    override suspend fun getForegroundInfo() = foregroundInfo

    override suspend fun doWork(): Result {
        val missing = MediaStoreCompat.getMediaPermissionsRequired().filter { permission ->
            ContextCompat.checkSelfPermission(applicationContext, permission) !=
                PackageManager.PERMISSION_GRANTED
        }
        Timber.v("missing media permissions: $missing")
        return if (missing.isEmpty()) Result.success() else Result.retry()
    }
}
