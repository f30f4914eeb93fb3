/*
 * Compares the device's current MediaStore version with the one last saved in preferences and,
 * when they differ, empties every table of the media-store Room database before saving the new
 * version. Koin supplies the database, the preference store and a named foreground notification.
 */
package com.elrino.core.mediastore.work.sync

import android.content.Context
import android.provider.MediaStore
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.elrino.core.mediastore.database.room.MediaStoreDatabase
import com.elrino.core.mediastore.preference.MediaStorePreference
import kotlinx.coroutines.flow.first
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named
import timber.log.Timber

internal class SyncMediaStoreVersionWork(
  appContext: Context,
  workerParams: WorkerParameters,
) : CoroutineWorker(appContext, workerParams), KoinComponent {
  /**
   * Resolved lazily on first access, so a missing Koin definition under this qualifier fails only
   * when WorkManager asks for foreground info.
   */
  private val injectedForegroundInfo: ForegroundInfo by inject(
    qualifier = named(":core:media-store:sync")
  )
  private val database: MediaStoreDatabase by inject()
  private val mediaStorePreference: MediaStorePreference by inject()
  override suspend fun doWork(): ListenableWorker.Result {
    val currentVersion = MediaStore.getVersion(applicationContext)
    // first() takes one value from the preference flow, suspending until it emits.
    val lastSyncedVersion = mediaStorePreference.lastSyncedMediaStoreVersion.first()
    val message = buildString {
      append("lastSyncedVersion: $lastSyncedVersion")
      appendLine()
      append("currentVersion: $currentVersion")
      appendLine()
      append("isSame: ${currentVersion == lastSyncedVersion}")
      appendLine()
    }
    Timber.v(message)
    // A changed MediaStore version invalidates the cached media, so drop it and remember the new version
    if (currentVersion != lastSyncedVersion) {
      // Clearing runs before saving, so if it throws, the old version stays stored and the next
      // run retries.
      database.clearAllTables()
      mediaStorePreference.saveLastSyncedMediaStoreVersion(currentVersion)
    }
    // Success is returned whether or not anything was cleared.
    return ListenableWorker.Result.success()
  }

  /**
   * The same injected instance is returned on every call.
   */
  override suspend fun getForegroundInfo(): ForegroundInfo {
    return injectedForegroundInfo
  }
}
