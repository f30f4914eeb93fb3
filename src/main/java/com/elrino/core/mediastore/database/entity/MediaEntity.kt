package com.elrino.core.mediastore.database.entity

import android.net.Uri
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.elrino.core.mediastore.model.MediaType
import kotlinx.datetime.Instant

/**
 * Keyed by content uri, so upserting the same item replaces its row instead of adding another.
 */
@Entity(tableName = "media_table")
data class MediaEntity(
    @PrimaryKey
    val uri: Uri,
    val data: String,
    val bucketId: String,
    val displayName: String,
    val mediaType: MediaType,
    val created: Instant,
    val mimeType: String,
    val isTrashed: Boolean,
    val volume: String,
    @ColumnInfo(index = true) val bucketName: String,
    /** True when the file was found on disk as the row was read; rows are only made for such files. */
    val isValidated: Boolean = true,
) {
    companion object {
        const val TABLE_NAME = "media_table"
        const val COLUMN_FOLDER_NAME = "bucketName"
        const val COLUMN_IS_VALIDATED = "isValidated"
    }
}
