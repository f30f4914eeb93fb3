/*
 * Reads and writes device media through the content resolver and MediaStore. The query methods run
 * a cursor over a collection and hand it to the mapper, which emits one entity per row, and the
 * cursor is closed once that flow completes. Saving inserts a MediaStore row first, then writes
 * the bytes through the returned URI in a job on appScope, and finally updates the row; on API 29
 * and up that update also clears the pending flag. Deletion has two paths by API level: one
 * returns a consent PendingIntent, the other deletes directly and returns a SecurityException as
 * Left.
 */
package com.elrino.core.mediastore.impl

import android.app.PendingIntent
import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore

import androidx.core.net.toUri

import arrow.core.Either

import com.elrino.core.mediastore.MediaStoreCompat
import com.elrino.core.mediastore.StorageDataSource
import com.elrino.core.mediastore.database.entity.MediaEntity
import com.elrino.core.mediastore.database.mapper.MediaEntityMapper
import com.elrino.core.mediastore.model.MediaType
import com.elrino.core.mediastore.util.getRealPath

import java.io.File
import java.io.FileOutputStream

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.koin.core.annotation.Named
import org.koin.core.annotation.Single

import timber.log.Timber

/**
 * Save jobs are launched in appScope and then joined, so callers wait for the write, but
 * cancelling the caller ends only the wait and not the write itself.
 */
@Single
internal class MediaStoreStorageDataSource(
    private val appScope: CoroutineScope,
    @Named("IO") private val ioDispatcher: CoroutineDispatcher,
    private val context: Context,
    private val mediaEntityMapper: MediaEntityMapper,
) : StorageDataSource {
    /**
     * The default sortOrder is fetched from the mapper on each call; a null query result gives an
     * empty flow instead of an error.
     */
    fun queryVideo(
        collection: Uri,
        volumeName: String,
        selection: String?,
        selectionArgs: Array<String>?,
        sortOrder: String? = mediaEntityMapper.getSortOrder(),
    ): Flow<MediaEntity> = with(context.contentResolver) {
        query(
            collection,
            mediaEntityMapper.getMediaQueryProjection(),
            selection,
            selectionArgs,
            sortOrder,
        )?.let { cursor -> // This might return null if the MediaStore content provider is missing or crashes
            mediaEntityMapper.run { cursor.traverseMediaEntities(
                MediaType.VIDEO,
                volumeName,
                collection,
            ) }.onCompletion { cursor.close() }
        } ?: emptyFlow()
    }

    /**
     * Same flow as queryVideo, except that each row is tagged as MediaType.IMAGE.
     */
    fun queryImage(
        collection: Uri,
        volumeName: String,
        selection: String?,
        selectionArgs: Array<String>?,
        sortOrder: String? = mediaEntityMapper.getSortOrder(),
    ): Flow<MediaEntity> = with(context.contentResolver) {
        query(
            collection,
            mediaEntityMapper.getMediaQueryProjection(),
            selection,
            selectionArgs,
            sortOrder,
        )?.let { cursor -> // This might return null if the MediaStore content provider is missing or crashes
            mediaEntityMapper.run { cursor.traverseMediaEntities(
                MediaType.IMAGE,
                volumeName,
                collection,
            ) }.onCompletion { cursor.close() }
        } ?: emptyFlow()
    }

    /**
     * Nothing is deleted here: the caller must launch the returned PendingIntent, and the system
     * deletes the item only after the user confirms.
     */
    override fun delete30(uri: Uri): PendingIntent {
        return MediaStore.createDeleteRequest(context.contentResolver, listOf(uri))
    }

    /**
     * Runs on the IO dispatcher. Only SecurityException is mapped to Left; other exceptions
     * propagate, and the deleted row count is ignored, so zero rows deleted still gives Right.
     */
    override suspend fun delete29(uri: Uri): Either<SecurityException, Unit> {
        return withContext(ioDispatcher) {
            try {
                context.contentResolver.delete(uri, null, null)
                Either.Right(Unit)
            } catch (e: SecurityException) {
                Either.Left(e)
            }
        }
    }

    override suspend fun saveNewImage(
        bitmap: Bitmap,
        folder: String,
        fileName: String?,
        qualityPercentage: Int,
    ): Uri? {
        return withContext(ioDispatcher) {
            val contentResolver = context.contentResolver

            // Use the requested file name, or generate one from the folder name.
            val nameParam = fileName ?: getDisplayName(folder, ".png")
            // On API 29 and up the row is placed under DCIM/<folder> and marked pending, which
            // hides it from other apps until the write job clears the flag; below that no path is
            // set.
            val imageDetails = ContentValues().apply {
                put(MediaStore.Images.ImageColumns.DISPLAY_NAME, nameParam)
                put(MediaStore.Images.ImageColumns.WIDTH, bitmap.width)
                put(MediaStore.Images.ImageColumns.HEIGHT, bitmap.height)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    put(
                        MediaStore.Images.ImageColumns.RELATIVE_PATH,
                        Environment.DIRECTORY_DCIM + File.separator + folder,
                    )
                    put(MediaStore.Images.ImageColumns.IS_PENDING, 1)
                }
            }
            Timber.v("saveNewImage: imageDetails=$imageDetails")

            // Returns the inserted URI, or null when the insert fails; that value is the result of
            // saveNewImage.
            contentResolver.insert(
                MediaStoreCompat.insertImagesUri,
                imageDetails,
            ).also { insert ->
                Timber.v("saveNewImage: insert=$insert")
                if (insert == null) return@also
                appScope.launch(ioDispatcher) {
                    contentResolver.openOutputStream(insert)?.use { stream ->
                        bitmap.compress(Bitmap.CompressFormat.PNG, qualityPercentage, stream)
                    }
                    // Clearing reuses the same ContentValues so that the update sends only
                    // IS_PENDING and SIZE, not the name, size or path again.
                    imageDetails.clear()
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        imageDetails.put(MediaStore.Images.ImageColumns.IS_PENDING, 0)
                    }
                    // SIZE is added only when the URI resolves to a file path, measured after the
                    // compressed bitmap has been written.
                    val realPath = context.getRealPath(insert)
                    if (realPath != null) {
                        val file = File(realPath)
                        imageDetails.put(MediaStore.Images.ImageColumns.SIZE, file.length())
                    }
                    // Example: below API 29, with no resolvable path, the values stay empty and
                    // the update is skipped.
                    if (imageDetails.size() > 0) {
                        contentResolver.update(
                            insert,
                            imageDetails,
                            null,
                            null,
                        )
                    }
                }.join()
            }
        }
    }

    /**
     * The extension becomes the suffix, so ".jpg" gives a name like prefix12345.jpg in the app
     * cache directory.
     */
    override fun createCacheFile(extension: String): File {
        return File.createTempFile("prefix", extension, context.cacheDir)
    }

    /**
     * If file is null, a row is still inserted and its stream opened, but nothing is copied, so an
     * empty entry is published.
     */
    override suspend fun saveNewVideo(folder: String, file: File?, fileName: String?): Uri? {
        return withContext(ioDispatcher) {
            Timber.v("saveNewVideo: ${file?.path}")
            val contentResolver = context.contentResolver

            // Use the requested file name, or generate one from the folder name.
            val nameParam = fileName ?: getDisplayName(folder, ".mp4")
            val videoDetails = ContentValues().apply {
                put(MediaStore.Images.ImageColumns.DISPLAY_NAME, nameParam)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    put(
                        MediaStore.Images.ImageColumns.RELATIVE_PATH,
                        Environment.DIRECTORY_DCIM + File.separator + folder,
                    )
                    put(MediaStore.Images.ImageColumns.IS_PENDING, 1)
                }
            }
            // A failed insert yields null, skips the copy job and makes the function return null.
            contentResolver.insert(
                MediaStoreCompat.insertVideosUri,
                videoDetails,
            )?.also { insert ->
                appScope.launch(ioDispatcher) {
                    contentResolver.openOutputStream(insert)?.use { stream ->
                        file?.inputStream()?.use { input ->
                            input.copyTo(stream)
                        }
                    }
                    videoDetails.clear()
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        videoDetails.put(MediaStore.Images.ImageColumns.IS_PENDING, 0)
                    }
                    // Below API 29 the cleared values stay empty, so no update is sent.
                    if (videoDetails.size() > 0) {
                        contentResolver.update(
                            insert,
                            videoDetails,
                            null,
                            null,
                        )
                    }
                }.join()
            }
        }
    }

    /**
     * Blocks the calling thread while compressing to JPEG at quality 80 and returns a file URI to
     * the cache file, not a MediaStore URI.
     */
    override fun saveInternalImage(bitmap: Bitmap): Uri {
        val file = createCacheFile(".jpg")
        FileOutputStream(file).use {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, it)
        }
        return file.toUri()
    }

    /**
     * Example: folder "Camera" with postfix ".png" at 1234 ms gives "Camera_1234.png".
     */
    private fun getDisplayName(folder: String, postfix: String) =
        "${folder}_${System.currentTimeMillis()}$postfix"
}
