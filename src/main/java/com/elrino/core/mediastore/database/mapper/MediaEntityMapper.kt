/*
 * Reads MediaStore cursor rows into MediaEntity rows and converts those into Media models. A
 * caller queries MediaStore with getMediaQueryProjection and getSortOrder, then walks the cursor
 * with traverseMediaEntities as a Flow, or takes only the first kept row with toEitherMediaEntity.
 * Rows with size 0, or with no file at their data path, are dropped, so each emitted entity points
 * at an existing file.
 */
package com.elrino.core.mediastore.database.mapper

import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import arrow.core.Either
import arrow.core.left
import arrow.core.nonFatalOrThrow
import arrow.core.right
import com.elrino.core.mediastore.database.entity.MediaEntity
import com.elrino.core.mediastore.model.Media
import com.elrino.core.mediastore.model.MediaType
import java.io.File
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.datetime.Instant
import org.koin.core.annotation.Factory

@Factory
internal class MediaEntityMapper(private val context: Context) {
    private val mediaQueryProjection = buildList {
      add(MediaStore.MediaColumns.BUCKET_ID)
      add(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME)
      add(MediaStore.MediaColumns._ID)
      add(MediaStore.MediaColumns.DISPLAY_NAME)
      add(MediaStore.MediaColumns.DATA)
      add(MediaStore.MediaColumns.SIZE)
      add(MediaStore.MediaColumns.DATE_ADDED)
      add(MediaStore.MediaColumns.MIME_TYPE)
      // The is_trashed column is requested only on API 30 and up.
      if (Build.VERSION.SDK_INT >= 30) {
          add(MediaStore.MediaColumns.IS_TRASHED)
      }
  }

    fun getMediaQueryProjection() = mediaQueryProjection.toTypedArray()

    suspend fun Cursor.toEitherMediaEntity(
        mediaType: MediaType,
        volumeName: String,
        collection: Uri,
    ): Either<Exception, MediaEntity> = try {
        // If no row is kept, first() throws NoSuchElementException, which comes back as Left, as
        // do column lookup failures.
        traverseMediaEntities(mediaType, volumeName, collection).first().right()
    } catch (e: Throwable) {
        // Fatal throwables are rethrown by nonFatalOrThrow, and non-fatal ones that are not
        // Exceptions are rethrown here too, so only Exceptions become Left.
        when (val nonFatal = e.nonFatalOrThrow()) {
            is Exception -> nonFatal.left()
            else -> throw nonFatal
        }
    }

    /**
     * The flow is cold: the cursor is read only when collected, starting from its current
     * position, so a second collection continues where the first stopped.
     */
    fun Cursor.traverseMediaEntities(
        mediaType: MediaType,
        volumeName: String,
        collection: Uri,
    ): Flow<MediaEntity> = flow {
        // Each lookup throws IllegalArgumentException if the cursor lacks that column, which fails
        // the flow before any row is read.
        val bucketIdIndex = getColumnIndexOrThrow(MediaStore.MediaColumns.BUCKET_ID)
        val bucketNameIndex = getColumnIndexOrThrow(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME)
        val idIndex = getColumnIndexOrThrow(MediaStore.MediaColumns._ID)
        val displayNameIndex = getColumnIndexOrThrow(MediaStore.MediaColumns.DISPLAY_NAME)
        val dataIndex = getColumnIndexOrThrow(MediaStore.MediaColumns.DATA)
        val dateAddedIndex = getColumnIndexOrThrow(MediaStore.MediaColumns.DATE_ADDED)
        val sizeIndex = getColumnIndexOrThrow(MediaStore.MediaColumns.SIZE)
        val mimeTypeIndex = getColumnIndexOrThrow(MediaStore.MediaColumns.MIME_TYPE)
        // Absent (-1) below API 30, where the projection has no is_trashed column
        val isTrashedIndex = getColumnIndex(MediaStore.MediaColumns.IS_TRASHED)
        while (moveToNext()) {
            val bucketId = getString(bucketIdIndex)
            // A null bucket display name becomes "_NULL_ALBUM", so all such items share one album
            // name.
            val bucketName = if (isNull(bucketNameIndex)) {
                null
            } else {
                getString(bucketNameIndex)
            } ?: "_NULL_ALBUM"
            val id = getLong(idIndex)

            val name = getString(displayNameIndex)
            val data = getString(dataIndex)
            val size = getLong(sizeIndex)
            val dateAdded = getLong(dateAddedIndex)
            val mimeType = getString(mimeTypeIndex)
            // isTrashed stays null when the column is missing or null; later, only the value 1
            // counts as trashed.
            val isTrashed = if (isTrashedIndex < 0 || isNull(isTrashedIndex)) null else getInt(isTrashedIndex)
            // Kept rows get the collection URI with the id appended (id 42 gives collection/42),
            // canonicalized when the resolver returns a canonical form. DATE_ADDED seconds become
            // the created Instant.
            if (size > 0 && File(data).exists()) {
                emit(
                    MediaEntity(
                        uri = ContentUris.withAppendedId(collection, id)
                            .let { context.contentResolver.canonicalize(it) ?: it },
                        data = data,
                        bucketId = bucketId,
                        displayName = name,
                        mediaType = mediaType,
                        created = Instant.fromEpochSeconds(dateAdded),
                        mimeType = mimeType,
                        isTrashed = isTrashed == 1,
                        volume = volumeName,
                        bucketName = bucketName,
                    ),
                )
            }
        }
    }

    /**
     * The trash flag, volume, bucket name and validation flag are dropped when building a Media.
     */
    fun MediaEntity.toMedia() = Media(
        data = data,
        bucketId = bucketId,
        displayName = displayName,
        mediaType = mediaType,
        created = created,
        mimeType = mimeType,
        uri = uri,
    )

    /**
     * Newest-added first, matching the created DESC order used when paging stored rows.
     */
    fun getSortOrder() = "${MediaStore.MediaColumns.DATE_ADDED} DESC"
}
