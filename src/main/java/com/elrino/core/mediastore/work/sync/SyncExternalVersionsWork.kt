package com.elrino.core.mediastore.work.sync

import android.content.Context
import android.os.Build
import android.provider.MediaStore
import androidx.room.withTransaction
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import com.elrino.core.mediastore.MediaStoreCompat
import com.elrino.core.mediastore.database.entity.ExternalVolumeEntity
import com.elrino.core.mediastore.database.room.MediaStoreDatabase
import kotlinx.coroutines.flow.firstOrNull
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named
import timber.log.Timber

internal class SyncExternalVersionsWork(
    appContext: Context,
    workerParams: WorkerParameters,
) : CoroutineWorker(appContext, workerParams), KoinComponent {
    private val foregroundInfo: ForegroundInfo by inject(named(":core:media-store:sync"))
    private val database by inject<MediaStoreDatabase>()

    override suspend fun getForegroundInfo() = foregroundInfo

    override suspend fun doWork(): Result {
        val storageVolumes = MediaStoreCompat.getExternalVolumeCompat(applicationContext)
        val dao = database.externalVolumeDao()
        // firstOrNull takes one snapshot of the stored rows. If the flow emits nothing, the map is
        // empty and every current volume counts as added.
        val didExistVolumes = dao.getByNames(storageVolumes).firstOrNull().orEmpty()
            .associateBy { it.volumeName }
        // current volume versions
        val currentVolumeVersions: Map<String, String> = storageVolumes.associateWith { volume ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                // MediaStore.getVersion only exists from Q. Older releases get a generated
                // version, so their stored version may not match on a later run.
                MediaStore.getVersion(applicationContext, volume)
            else
                MediaStoreCompat.randomVolumeVersion()
        }

        // Volumes whose stored version no longer matches the current one
        val invalidVolumes: Set<String> = didExistVolumes.filter { (storageName, volume) ->
            currentVolumeVersions[storageName] != volume.version
        }.keys
        // Volumes that did exist, but does not exist anymore
        val removedVolumes: Set<String> = didExistVolumes.keys - storageVolumes
        // Volumes that do exist, but did not exist before
        val addedVolumes: Set<String> = storageVolumes - didExistVolumes.keys
        // Volumes that need to be re-sync
        val needSyncVolumes: Set<String> = invalidVolumes + addedVolumes

        Timber.v(buildString {
            appendLine("needSyncVolumes $needSyncVolumes")
            appendLine("didExistVolumes $removedVolumes")
            appendLine("invalidVolumes $invalidVolumes")
        })

        // The delete and the upsert commit together, so readers never see a volume deleted
        // without its replacement row.
        database.withTransaction {
            // Delete info volumes which were removed/invalid. deleteByNames keeps only the volumes
            // it is given, so the current valid ones are given: the removed and invalid ones go.
            // Every name in needSyncVolumes comes from storageVolumes, so the version lookup below
            // always finds a value.
            dao.deleteByNames(storageVolumes - invalidVolumes)
            // Update volumes which are added/invalid
            dao.upsert(needSyncVolumes.map { volumeName ->
                ExternalVolumeEntity(
                    volumeName = volumeName,
                    generation = -1L,
                    version = currentVolumeVersions[volumeName]!!,
                )
            })
        }

        return Result.success()
    }
}
