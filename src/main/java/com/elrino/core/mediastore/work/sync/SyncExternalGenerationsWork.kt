/*
 * Worker that brings the local Room copy of MediaStore up to date for each known external volume.
 * It reads each volume's stored generation, compares it with MediaStore's current generation, and
 * queries image and video rows for every volume that is behind. The rows are upserted in batches
 * of 15. After that, the new generations are written back. Because generations are written only
 * after all batches succeed, a failure during the media step leaves the old generation in place,
 * so the next run queries from it again.
 */
package com.elrino.core.mediastore.work.sync

import android.content.Context
import android.os.Build
import android.provider.MediaStore
import androidx.room.withTransaction
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import com.elrino.core.mediastore.MediaStoreCompat
import com.elrino.core.mediastore.database.room.MediaStoreDatabase
import com.elrino.core.mediastore.impl.MediaStoreStorageDataSource
import kotlinx.coroutines.flow.chunked
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.collectIndexed
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flattenMerge
import kotlinx.coroutines.flow.flowOf
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named
import timber.log.Timber

internal class SyncExternalGenerationsWork(
    appContext: Context,
    workerParams: WorkerParameters,
) : CoroutineWorker(appContext, workerParams), KoinComponent {

    val database: MediaStoreDatabase by inject()
    val mediaStoreStorageDataSource: MediaStoreStorageDataSource by inject()
    /**
     * Resolved from Koin by this qualifier and handed back unchanged by getForegroundInfo.
     */
    private val foregroundInfo: ForegroundInfo by inject(qualifier = named(":core:media-store:sync"))

    override suspend fun doWork(): Result {
        Timber.i("doWork")
        // firstOrNull takes a single snapshot of the DAO flow; if the flow emits nothing, orEmpty
        // yields an empty list and no volume is synced.
        val externalVolumes = database.externalVolumeDao().getAll().firstOrNull().orEmpty()
        val versions = externalVolumes.associate { entity ->
            when {
                // The range runs from the stored generation to MediaStore's current one, e.g.
                // stored 120 and current 135 give 120..135.
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> {
                    entity.volumeName to LongRange(
                        start = entity.generation,
                        endInclusive = MediaStore.getGeneration(
                            applicationContext,
                            entity.volumeName
                        ),
                    )
                }

                else -> entity.volumeName to LongRange(entity.generation, 0L)
            }
        }

        // 120..135 is kept and 135..135 is dropped. Below R the end is 0, so a volume with a
        // non-negative stored generation is never kept.
        val needSyncVolumes = versions.filter { it.value.start < it.value.endInclusive }
        Timber.v("needSyncVolumes: $needSyncVolumes")

        // Update media table: add new files, update modified files.
        updateMedias(needSyncVolumes)

        // Update versions for external volumes.
        updateVersions(needSyncVolumes)

        detectDeletion()

        return Result.success()
    }

    /**
     * Image and video queries for all volumes are merged concurrently into one stream. Each chunk
     * of 15 is committed in its own transaction, so chunks written before a failure stay saved.
     */
    private suspend fun updateMedias(needSyncVolumes: Map<String, LongRange>) {
        val qImageUris = MediaStoreCompat.getQueryableImageCollectionUris(applicationContext)
        val qVideoUris = MediaStoreCompat.getQueryableVideoCollectionUris(applicationContext)

        needSyncVolumes.entries.asFlow()
            // for each external volume. (image/video)
            .flatMapMerge { (volumeName, sinceVersion) ->
                val SELECTION_CLAUSE = MediaStoreCompat.SELECTION_CLAUSE
                // Only the range start feeds the query arguments; the end is used later by
                // updateVersions.
                val selectionArgs = MediaStoreCompat.getSelectionArgs(sinceVersion.start)

                // Each volume that needs syncing is expected to have a queryable image and video
                // collection URI.
                val qImageUri = qImageUris[volumeName]!!
                val qVideoUri = qVideoUris[volumeName]!!

                flowOf(
                    mediaStoreStorageDataSource.queryImage(qImageUri, volumeName, SELECTION_CLAUSE, selectionArgs),
                    mediaStoreStorageDataSource.queryVideo(qVideoUri, volumeName, SELECTION_CLAUSE, selectionArgs),
                )
            }
            .flattenMerge()

            .chunked(15)
            .collectIndexed { index, synthesizedEntries ->
                Timber.v("synthesizedEntries ($index):\n${synthesizedEntries.joinToString("\n")}")

                // TODO: Update List<MediaEntity> for Progress callback

                // Save changes to db.
                database.withTransaction {
                    database.mediaDao().upsert(synthesizedEntries)
                }
            }
    }

    private suspend fun updateVersions(needSyncVolumes: Map<String, LongRange>) {
        // One transaction covers every volume, so either all generations advance or none do.
        database.withTransaction {
            needSyncVolumes.forEach { entry ->
                database.externalVolumeDao().updateGeneration(entry.key, entry.value.endInclusive)
            }
        }
    }

    private suspend fun detectDeletion() {
        // Not implemented yet.
    }

    override suspend fun getForegroundInfo(): ForegroundInfo {
        return foregroundInfo
    }
}
