/*
 * Keeps a local Room database in step with the device MediaStore, serves paged and mapped reads
 * from it, and saves edited bitmaps. A collector started at construction on the app scope turns
 * each observed change into an upsert or a delete. sync() chains four WorkManager jobs under one
 * unique name. The paging methods query the DAOs on the default dispatcher and map entities to
 * models. The save methods decode a file-backed uri, transform the bitmap on the default
 * dispatcher and pass it to the storage data source.
 */
package com.elrino.core.mediastore.impl

import android.database.sqlite.SQLiteConstraintException
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.core.net.toFile
import androidx.work.BackoffPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkManager
import androidx.work.await
import arrow.core.Either
import com.elrino.core.mediastore.MediaStoreRepository
import com.elrino.core.mediastore.database.dao.AlbumDao
import com.elrino.core.mediastore.database.dao.MediaDao
import com.elrino.core.mediastore.database.mapper.AlbumViewMapper
import com.elrino.core.mediastore.database.mapper.MediaEntityMapper
import com.elrino.core.mediastore.database.room.MediaStoreDatabase
import com.elrino.core.mediastore.model.AlbumName
import com.elrino.core.mediastore.model.Media
import com.elrino.core.mediastore.model.MediaAlbum
import com.elrino.core.mediastore.model.MediaType
import com.elrino.core.mediastore.work.sync.CheckReadMediaPermissionsWork
import com.elrino.core.mediastore.work.sync.SyncExternalGenerationsWork
import com.elrino.core.mediastore.work.sync.SyncExternalVersionsWork
import com.elrino.core.mediastore.work.sync.SyncMediaStoreVersionWork
import com.elrino.core.paging.MappingPagerDelegate
import com.elrino.core.paging.PagerDelegate
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.annotation.Named
import org.koin.core.annotation.Single
import timber.log.Timber
import java.util.concurrent.TimeUnit

/**
 * The implementation of [MediaStoreRepository].
 */
@Single
internal class MediaStoreRepositoryImpl(
    appScope: CoroutineScope,
    private val albumDao: AlbumDao,
    private val albumMapper: AlbumViewMapper,
    private val db: MediaStoreDatabase,
    @Named("Default") private val defaultDispatcher: CoroutineDispatcher,
    private val mediaDao: MediaDao,
    private val mediaEntityMapper: MediaEntityMapper,
    private val workManager: WorkManager,
    private val mediaContentObserverFlow: MediaContentObserverFlow,
    private val source: MediaStoreStorageDataSource,
) : MediaStoreRepository {

    /**
     * The collector lives as long as appScope and handles each change in arrival order, so a
     * delete never overtakes an earlier upsert of the same uri.
     */
    init {
        // Mirror MediaStore changes into the local database: right = new/updated media, left = deleted uri.
        appScope.launch {
            mediaContentObserverFlow.collect {
                if (it.isRight()) {
                    // Safe to force-unwrap because isRight() was just checked, so getOrNull()
                    // holds the entity.
                    val entity = it.getOrNull()!!
                    Timber.v("new/update media $entity")
                    // Only a constraint failure is caught, for example a media row whose volume
                    // has no matching row; it is logged and dropped so the collector keeps
                    // running, while any other exception ends the collection.
                    try {
                        db.mediaDao().upsert(listOf(entity))
                    } catch (e: SQLiteConstraintException) {
                        Timber.w(e, "Try to insert media but volume ${entity.volume} doesn't exist")
                    }
                }

                // Each Either element is exactly one side, so only one of the two branches runs
                // per change.
                if (it.isLeft()) {
                    val uri = it.leftOrNull()!!
                    db.mediaDao().deleteBy(uri)
                    Timber.v("deleted media $uri")
                }
            }
        }
    }

    /**
     * catchOrThrow turns any Exception into a Left and rethrows other throwables; a Right(Unit)
     * means WorkManager accepted the chain.
     */
    override suspend fun sync(forceRefresh: Boolean): Either<Exception, Unit> = withContext(defaultDispatcher) {
        Either.catchOrThrow<Exception, Unit> {
            // The permission check heads the chain, with linear backoff, so retries wait 10 s,
            // then 20 s, then 30 s, and so on.
            val permissionsRequest = OneTimeWorkRequest
                .Builder(CheckReadMediaPermissionsWork::class.java)
                .setBackoffCriteria(
                    BackoffPolicy.LINEAR,
                    10_000L,
                    TimeUnit.MILLISECONDS,
                )
                .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                .build()
            // Each later request starts only after the one before it succeeds; in a WorkManager
            // chain, a failure also fails every step after it.
            val mediaStoreVersionRequest = OneTimeWorkRequest
                .Builder(SyncMediaStoreVersionWork::class.java)
                .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                .build()

            val externalVersionsRequest = OneTimeWorkRequest
                .Builder(SyncExternalVersionsWork::class.java)
                .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                .build()

            val externalGenerationRequest = OneTimeWorkRequest
                .Builder(SyncExternalGenerationsWork::class.java)
                .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                .build()
            // The unique name resolves to "sync-work-MediaStoreRepositoryImpl". APPEND_OR_REPLACE
            // queues this chain behind a pending one of the same name, or replaces that one if it
            // has failed or been cancelled.
            val operation = workManager
                .beginUniqueWork(
                    WORK_NAME_PREFIX + MediaStoreRepositoryImpl::class.simpleName,
                    ExistingWorkPolicy.APPEND_OR_REPLACE,
                    permissionsRequest,
                )
                .then(mediaStoreVersionRequest)
                .then(externalVersionsRequest)
                .then(externalGenerationRequest)
                .enqueue()
            // This waits only for the enqueue to be acknowledged, not for the workers to finish.
            operation.result.await()
        }
    }

    /**
     * A null type list means every MediaType. Both a null album and the allAlbumName sentinel are
     * sent to the DAO as a null name. The source lambda is called anew each time a paging source
     * is needed.
     */
    override fun getLatestMediasBy(
        type: List<MediaType>?,
        albumName: AlbumName?,
    ): PagerDelegate<Int, Media> = MappingPagerDelegate(
        source = {
            val types = type ?: MediaType.values().toList()
            val album = albumName
                ?.takeIf { it != MediaStoreRepository.allAlbumName }
            mediaDao.getLatestMediasBy(types, album?.name)
        },
        context = defaultDispatcher,
        mapping = { mediaEntityMapper.run { it.toMedia() } },
    )

    /**
     * As with media, a null type list widens the album query to every MediaType.
     */
    override fun getMediaAlbumsBy(type: List<MediaType>?): PagerDelegate<Int, MediaAlbum> = MappingPagerDelegate(
        source = {
            albumDao.getAlbumsDescBy(type ?: MediaType.values().toList())
        },
        context = defaultDispatcher,
        mapping = { albumMapper.run { it.toAlbum() } },
    )

    /**
     * toFile() accepts only file-scheme uris and throws for any other scheme, which catchOrThrow
     * returns as a Left.
     */
    override suspend fun saveBitmapFromCache(
        uri: Uri,
        folder: String,
        fileName: String?,
        transform: suspend Bitmap.() -> Bitmap,
    ): Either<Exception, Uri> = Either.catchOrThrow<Exception, Uri> {
        val file = uri.toFile()
        val editBm = withContext(defaultDispatcher) {
            with(transform) {
                BitmapFactory
                    .decodeFile(file.absolutePath)
                    .transform()
            }
        }
        // A null result from saveNewImage makes the force-unwrap throw, so the caller gets a Left
        // instead of a null uri.
        source.saveNewImage(editBm, folder)!!
    }

    override suspend fun saveBitmapToInternal(
        imageUri: Uri,
        transform: suspend Bitmap.() -> Bitmap,
    ): Either<Exception, Uri> = Either.catchOrThrow<Exception, Uri> {
        val file = imageUri.toFile()
        val editBm = withContext(defaultDispatcher) {
            with(transform) {
                BitmapFactory.decodeFile(file.absolutePath)
                    .transform()
            }
        }
        // Unlike saveBitmapFromCache, the uri from saveInternalImage is returned without a null
        // check.
        source.saveInternalImage(editBm)
    }

    companion object {
        /**
         * Combined with the class simple name to form the unique work name.
         */
        const val WORK_NAME_PREFIX = "sync-work-"
    }
}
