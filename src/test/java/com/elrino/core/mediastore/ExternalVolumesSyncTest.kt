package com.elrino.core.mediastore

import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ForegroundUpdater
import androidx.work.ProgressUpdater
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.elrino.core.mediastore.database.entity.ExternalVolumeEntity
import com.elrino.core.mediastore.database.room.MediaStoreDatabase
import java.util.UUID
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The media store's sync of the device's external volumes. */
@RunWith(RobolectricTestRunner::class)
class ExternalVolumesSyncTest {
    @After
    fun stop() = stopKoin()

    /** The external-volumes step of the media sync, built as WorkManager builds it through the app's worker factory. */
    private fun syncExternalVolumes() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        val params = WorkerParameters(
            UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0, Runnable::run,
            WorkManagerTaskExecutor(Runnable::run), get(WorkerFactory::class.java),
            ProgressUpdater { _, _, _ -> error("no progress") }, ForegroundUpdater { _, _, _ -> error("no foreground") },
        )
        val worker = get<WorkerFactory>(WorkerFactory::class.java)
            .createWorker(app, "com.elrino.core.mediastore.work.sync.SyncExternalVersionsWork", params) as CoroutineWorker
        worker.doWork()
    }

    /** A volume synced before and no longer on the device loses its stored row; the rows left are the current volumes (this host has none). */
    @Test
    fun aVolumeThatIsGoneLosesItsStoredRow() = runBlocking {
        val dao = get<MediaStoreDatabase>(MediaStoreDatabase::class.java).externalVolumeDao()
        dao.upsert(listOf(ExternalVolumeEntity("removed-card", 12L, "old")))

        syncExternalVolumes()

        val current = MediaStoreCompat.getExternalVolumeCompat(RuntimeEnvironment.getApplication())
        assertEquals(current, dao.getAll().first().map { it.volumeName }.toSet())
    }
}
