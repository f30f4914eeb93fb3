/*
 * Runs a WorkManager job that fetches and activates Firebase Remote Config within a time limit,
 * then passes the activated values to two module-level sync calls and to every
 * RemoteConfigSyncable bound in Koin's root scope. The syncables run concurrently, and their
 * failures are collected, logged and sent to Crashlytics before the job asks for a retry. A
 * timeout also leads to a retry, while a fetch that activates nothing ends in success without
 * syncing. The companion object supplies a one-time request that needs a network connection, and a
 * unique name.
 */
package com.zenbenix.simplescan.scanpdf.worker

import android.app.Notification
import android.content.Context
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkerParameters
import arrow.core.Either
import arrow.core.raise.either
import arrow.core.raise.mapOrAccumulate
import com.elrino.core.RemoteConfigSyncable
import com.elrino.rates.ModuleRate
import com.core.remoteconfig.initializer.RemoteInitializer
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.tasks.await
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named
import timber.log.Timber

/**
 * The opt-in is required because doWork reads Koin's scopeRegistry directly.
 */
@OptIn(KoinInternalApi::class)
class RemoteConfigSyncWorker(
    context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params), KoinComponent {

    private val remoteConfig: FirebaseRemoteConfig by inject()
    /**
     * This named dispatcher runs each syncable's sync call, separately from the
     * Dispatchers.Default context that wraps the whole job.
     */
    private val defaultDispatcher: CoroutineDispatcher by inject(named("Default"))
    private val crashlytics: FirebaseCrashlytics by inject()
    private val notification: Notification by inject()

    override suspend fun doWork(): Result {
        return withContext(Dispatchers.Default) {
            Timber.v("doWork()")
            Timber.v("Fetch start")
            // null means the fetch timed out
            val result = withTimeoutOrNull(SYNC_TIMEOUT_MILLIS) {
                remoteConfig.fetchAndActivate().await()
            }
            if (result == null) {
                return@withContext Result.retry()
            } else {
                Timber.v("Finish with result: $result")
                // False means no new values were activated, so the sync steps below are skipped.
                if (!result) return@withContext Result.success()

                RemoteInitializer.syncWithRemoteConfig(remoteConfig)

                ModuleRate.syncWithRemoteConfig(remoteConfig)

                // This collects every RemoteConfigSyncable binding in the root scope. With none
                // bound, results is empty, the either below yields Right, and the job succeeds.
                val remoteConfigSyncable = getKoin().scopeRegistry.rootScope
                    .getAll<RemoteConfigSyncable>()
                Timber.i("Syncing ${remoteConfigSyncable.size} RemoteConfigSyncable entries")
                val results = remoteConfigSyncable
                    .map { syncable ->
                        async(defaultDispatcher) {
                            syncable.sync()
                        }
                    }.awaitAll()
                // mapOrAccumulate visits every result instead of stopping at the first Left. For
                // example, three syncs with two failures give a Left holding both errors.
                val rs = either {
                    mapOrAccumulate(results) { syncResult -> syncResult.bindNel() }
                }
                when (rs) {
                    is Either.Right -> {
                        Timber.v("Synced Success")
                        Result.success()
                    }
                    is Either.Left -> {
                        Timber.w("Some RemoteConfigSyncable entries return Exception")
                        rs.value.forEach { error ->
                            Timber.w(error)
                        }
                        rs.value.forEach {  error ->
                            crashlytics.recordException(error)
                        }
                        Result.retry()
                    }
                }
            }
        }
    }

    /**
     * WorkManager calls this when the work must run in the foreground. It shows the injected
     * notification under NOTIFICATION_ID.
     */
    override suspend fun getForegroundInfo(): ForegroundInfo {
        return ForegroundInfo(NOTIFICATION_ID, notification)
    }


    companion object {
        private const val NOTIFICATION_ID = 1999
        const val SYNC_TIMEOUT_MILLIS = 30_000L
        private val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()
        /**
         * The request is built once, and WorkManager holds it until a network connection is
         * available.
         */
        val request: OneTimeWorkRequest =
            OneTimeWorkRequestBuilder<RemoteConfigSyncWorker>()
                .setConstraints(constraints)
                .build()
        const val UNIQUE_NAME = "RemoteConfigSyncWorker"
    }
}
