/*
 * Declares the Room database over eight entity tables and its eight DAO accessors. Room builds the
 * implementation and runs the 1-to-2 auto migration, which only adds the photo enhance table.
 */
package com.elrino.core.data.source.local.database

import androidx.room.AutoMigration
import androidx.room.Database
import androidx.room.RoomDatabase
import com.elrino.core.data.source.local.database.dao.PhotoEnhanceDao
import com.elrino.core.data.source.local.database.dao.ProjectDAO
import com.elrino.core.data.source.local.database.dao.ResultCardIdDAO
import com.elrino.core.data.source.local.database.dao.ResultDocumentDAO
import com.elrino.core.data.source.local.database.dao.ResultOcrDAO
import com.elrino.core.data.source.local.database.dao.ScanCardIdDAO
import com.elrino.core.data.source.local.database.dao.ScanDocumentDAO
import com.elrino.core.data.source.local.database.dao.ScanOcrDAO
import com.elrino.core.data.source.local.database.entity.PhotoEnhanceEntity
import com.elrino.core.data.source.local.database.entity.ProjectEntity
import com.elrino.core.data.source.local.database.entity.ResultCardIdEntity
import com.elrino.core.data.source.local.database.entity.ResultDocumentEntity
import com.elrino.core.data.source.local.database.entity.ResultOcrEntity
import com.elrino.core.data.source.local.database.entity.ScanCardIdEntity
import com.elrino.core.data.source.local.database.entity.ScanDocumentEntity
import com.elrino.core.data.source.local.database.entity.ScanOcrEntity

/**
 * The legacy Room store of scan projects (schema 2); its implementation is DocScanDatabase_Impl.
 */
@Database(
    entities = [
        ProjectEntity::class,
        ScanCardIdEntity::class,
        ScanDocumentEntity::class,
        ScanOcrEntity::class,
        ResultCardIdEntity::class,
        ResultDocumentEntity::class,
        ResultOcrEntity::class,
        PhotoEnhanceEntity::class,
    ],
    version = 2,
    autoMigrations = [AutoMigration(from = 1, to = 2)],
)
/**
 * Changing any entity needs a version bump and a migration entry next to the 1-to-2 one, or Room
 * fails at open when the stored schema differs.
 */
abstract class DocScanDatabase : RoomDatabase() {
    /**
     * Room generates the body of each accessor; callers get DAOs through these methods on a built
     * database instance.
     */
    abstract fun projectDAO(): ProjectDAO

    abstract fun scanCardIdDao(): ScanCardIdDAO

    abstract fun scanDocumentDAO(): ScanDocumentDAO

    abstract fun scanOcrDAO(): ScanOcrDAO

    abstract fun resultCardIdDao(): ResultCardIdDAO

    abstract fun resultDocumentDAO(): ResultDocumentDAO

    abstract fun resultOcrDAO(): ResultOcrDAO

    abstract fun photoEnhanceDao(): PhotoEnhanceDao
}
