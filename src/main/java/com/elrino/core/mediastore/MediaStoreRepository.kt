/*
 * Declares the media store operations: paged album and media listings, a sync that can be forced,
 * and bitmap saving through an optional suspend transform, with each fallible call reporting
 * failure through an Either.
 */
package com.elrino.core.mediastore

import android.graphics.Bitmap
import android.net.Uri
import arrow.core.Either
import com.elrino.core.mediastore.model.AlbumName
import com.elrino.core.mediastore.model.Media
import com.elrino.core.mediastore.model.MediaAlbum
import com.elrino.core.mediastore.model.MediaType
import com.elrino.core.mediastore.permission.ReadImagePermission
import com.elrino.core.mediastore.permission.ReadVideoPermission
import com.elrino.core.paging.PagerDelegate

interface MediaStoreRepository {

    fun getMediaAlbumsBy(
        type: List<MediaType>? = null,
    ): PagerDelegate<Int, MediaAlbum>

    fun getLatestMediasBy(
        type: List<MediaType>? = null,
        albumName: AlbumName? = null,
    ): PagerDelegate<Int, Media>

    @ReadImagePermission
    @ReadVideoPermission
    suspend fun sync(forceRefresh: Boolean = false): Either<Exception, Unit>

    /**
     * The default transform returns the bitmap unchanged.
     */
    suspend fun saveBitmapToInternal(
        imageUri: Uri,
        transform: suspend (Bitmap) -> Bitmap = { it }
    ): Either<Exception, Uri>

    suspend fun saveBitmapFromCache(
        uri: Uri,
        folder: String,
        fileName: String? = null,
        transform: suspend (Bitmap) -> Bitmap = { it }
    ): Either<Exception, Uri>

    companion object {
        const val NULL_ALBUM_NAME = "_NULL_ALBUM"
        const val ALL_ALBUM_NAME = "_All"

        // A prebuilt AlbumName holding ALL_ALBUM_NAME, so callers need not construct one.
        val allAlbumName = AlbumName(name = ALL_ALBUM_NAME)
    }
}
