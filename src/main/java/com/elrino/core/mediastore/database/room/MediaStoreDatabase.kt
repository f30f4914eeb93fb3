/*
 * Declares the Room database holding the media and external-volume tables plus the album view.
 * Room generates the implementation, and each abstract accessor returns a DAO bound to this
 * database.
 */
package com.elrino.core.mediastore.database.room

import androidx.room.Database
import androidx.room.RoomDatabase
import com.elrino.core.mediastore.database.dao.AlbumDao
import com.elrino.core.mediastore.database.dao.ExternalVolumeDao
import com.elrino.core.mediastore.database.dao.MediaDao
import com.elrino.core.mediastore.database.entity.ExternalVolumeEntity
import com.elrino.core.mediastore.database.entity.MediaEntity
import com.elrino.core.mediastore.database.view.AlbumView

/**
 * The module builds this database with destructive fallback, so raising the version without a
 * migration wipes the stored rows.
 */
@Database(
    entities = [MediaEntity::class, ExternalVolumeEntity::class],
    version = 1,
    views = [AlbumView::class],
)
@androidx.room.TypeConverters(TypeConverters::class)
internal abstract class MediaStoreDatabase : RoomDatabase() {
    abstract fun mediaDao(): MediaDao
    abstract fun albumDao(): AlbumDao

    abstract fun externalVolumeDao(): ExternalVolumeDao
}
