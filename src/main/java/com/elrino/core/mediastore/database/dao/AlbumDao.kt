/*
 * Lists albums for the given media types as paged AlbumView rows, one per bucketId with its item
 * count, ordered so the album with the newest item comes first.
 */
package com.elrino.core.mediastore.database.dao

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Query
import androidx.room.RewriteQueriesToDropUnusedColumns
import com.elrino.core.mediastore.database.view.AlbumView
import com.elrino.core.mediastore.model.MediaType

@Dao
internal interface AlbumDao {
    @RewriteQueriesToDropUnusedColumns
    @Query(
        """
SELECT bucketname AS name, COUNT("name") AS media_count
FROM media_table
WHERE mediatype IN (:mediaType)
GROUP BY bucketId 
ORDER BY MAX(created) DESC 
"""
    )
    fun getAlbumsDescBy(mediaType: List<MediaType>): PagingSource<Int, AlbumView>
}
