package com.elrino.core.mediastore.database.dao

import android.net.Uri
import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import com.elrino.core.mediastore.database.entity.MediaEntity
import com.elrino.core.mediastore.model.MediaType

@Dao
internal interface MediaDao {
    @Upsert
    suspend fun upsert(entries: Collection<MediaEntity>)

    @Query(
        value =
            """
DELETE FROM media_table
WHERE Uri = :uri
""",
    )
    /**
     * Returns the number of rows deleted, which is 0 when no row has that uri.
     */
    fun deleteBy(uri: Uri): Int

    @Query(
        value =
            """
SELECT * FROM media_table
where mediatype in (:mediaType) and (:bucketName IS NULL OR bucketName = :bucketName)
ORDER BY created DESC
""",
    )
    /**
     * Pages one bucket's items newest first, or every bucket's for a null bucketName; bucketName is an
     * indexed column.
     */
    fun getLatestMediasBy(
        mediaType: List<MediaType>,
        bucketName: String?,
    ): PagingSource<Int, MediaEntity>
}
