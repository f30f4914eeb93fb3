/*
 * Defines a read-only Room view that lists each folder name with its count of validated media
 * rows, sorted by name in ascending order.
 */
package com.elrino.core.mediastore.database.view

import androidx.room.ColumnInfo
import androidx.room.DatabaseView
import com.elrino.core.mediastore.database.entity.MediaEntity

/**
 * A folder whose rows are all unvalidated produces no album row.
 */
@DatabaseView(
    viewName = "album",
    value = """
        SELECT ${MediaEntity.COLUMN_FOLDER_NAME} AS name,
               COUNT(*) AS media_count
        FROM ${MediaEntity.TABLE_NAME}
        WHERE ${MediaEntity.COLUMN_IS_VALIDATED} = TRUE
        GROUP BY ${MediaEntity.COLUMN_FOLDER_NAME}
        ORDER BY ${MediaEntity.COLUMN_FOLDER_NAME} ASC""",
)
internal data class AlbumView(
    val name: String,
    @ColumnInfo(name = "media_count") val mediaCount: Int,
)
