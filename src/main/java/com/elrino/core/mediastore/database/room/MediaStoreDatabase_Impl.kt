/*
 * Opens, creates, checks and clears the SQLite file behind MediaStoreDatabase, and hands out one
 * lazily built instance of each DAO. createOpenHelper wires a RoomOpenHelper delegate: on first
 * open it creates both tables, the bucketName index and the album view, and on each open it checks
 * the stored schema against the one declared here. createInvalidationTracker lets observers of the
 * album view hear about changes to media_table. Any change to a table or view statement must be
 * mirrored in onValidateSchema, or opening an existing file fails.
 */
package com.elrino.core.mediastore.database.room

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo
import androidx.room.util.ViewInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import com.elrino.core.mediastore.database.dao.AlbumDao
import com.elrino.core.mediastore.database.dao.AlbumDao_Impl
import com.elrino.core.mediastore.database.dao.ExternalVolumeDao
import com.elrino.core.mediastore.database.dao.ExternalVolumeDao_Impl
import com.elrino.core.mediastore.database.dao.MediaDao
import com.elrino.core.mediastore.database.dao.MediaDao_Impl
import com.elrino.core.mediastore.database.entity.MediaEntity
import java.lang.Class
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import kotlin.Lazy
import kotlin.String
import kotlin.Suppress
import kotlin.collections.List
import kotlin.collections.Map
import kotlin.collections.MutableList
import kotlin.collections.Set

/**
 * Room's implementation of [MediaStoreDatabase] (schema 1): media_table, external_volume_table and
 * the album view.
 */
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION"])
internal class MediaStoreDatabase_Impl : MediaStoreDatabase() {
  /**
   * Each DAO is built once, on the first call to its accessor, and receives this database.
   */
  private val _mediaDao: Lazy<MediaDao> = lazy {
    MediaDao_Impl(this)
  }

  private val _albumDao: Lazy<AlbumDao> = lazy {
    AlbumDao_Impl(this)
  }

  private val _externalVolumeDao: Lazy<ExternalVolumeDao> = lazy {
    ExternalVolumeDao_Impl(this)
  }

  protected override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, object :
        RoomOpenHelper.Delegate(1) {
      public override fun createAllTables(db: SupportSQLiteDatabase) {
        // Column order and NOT NULL flags must agree with the column definitions in
        // onValidateSchema; uri is the only primary key column.
        db.execSQL("CREATE TABLE IF NOT EXISTS `media_table` (`uri` TEXT NOT NULL, `data` TEXT NOT NULL, `bucketId` TEXT NOT NULL, `displayName` TEXT NOT NULL, `mediaType` TEXT NOT NULL, `created` INTEGER NOT NULL, `mimeType` TEXT NOT NULL, `isTrashed` INTEGER NOT NULL, `volume` TEXT NOT NULL, `bucketName` TEXT NOT NULL, `isValidated` INTEGER NOT NULL, PRIMARY KEY(`uri`))")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_media_table_bucketName` ON `media_table` (`bucketName`)")
        db.execSQL("CREATE TABLE IF NOT EXISTS `external_volume_table` (`volumeName` TEXT NOT NULL, `generation` INTEGER NOT NULL, `version` TEXT NOT NULL, PRIMARY KEY(`volumeName`))")
        // The same ALBUM_VIEW_SQL text is used when the view is checked, so the view created here
        // is exactly the one validated later.
        db.execSQL(ALBUM_VIEW_SQL)
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // The hash written here must equal the hashes passed to RoomOpenHelper below; a file whose
        // stored hash differs is rejected when it is opened.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '39c297036e750f0cd73880c3c9b46b5a')")
      }

      // Called for destructive migrations. It drops both tables and the view, and notifies the
      // registered callbacks only after the schema is gone.
      public override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `media_table`")
        db.execSQL("DROP TABLE IF EXISTS `external_volume_table`")
        db.execSQL("DROP VIEW IF EXISTS `album`")
        if (mCallbacks != null) {
          for (_callback: RoomDatabase.Callback in mCallbacks!!) {
            _callback.onDestructiveMigration(db)
          }
        }
      }

      public override fun onCreate(db: SupportSQLiteDatabase) {
        if (mCallbacks != null) {
          for (_callback: RoomDatabase.Callback in mCallbacks!!) {
            _callback.onCreate(db)
          }
        }
      }

      public override fun onOpen(db: SupportSQLiteDatabase) {
        // The database handle and invalidation tracker are set up before the user callbacks run,
        // so those callbacks can already run queries and observe tables.
        mDatabase = db
        internalInitInvalidationTracker(db)
        if (mCallbacks != null) {
          for (_callback: RoomDatabase.Callback in mCallbacks!!) {
            _callback.onOpen(db)
          }
        }
      }

      public override fun onPreMigrate(db: SupportSQLiteDatabase) {
        dropFtsSyncTriggers(db)
      }

      public override fun onPostMigrate(db: SupportSQLiteDatabase) {
      }

      // Builds the expected description of each table and the view, reads the one actually in the
      // file, and returns failure with an Expected/Found message at the first mismatch;
      // RoomOpenHelper then refuses to open the database.
      public override fun onValidateSchema(db: SupportSQLiteDatabase):
          RoomOpenHelper.ValidationResult {
        val _columnsMediaTable: HashMap<String, TableInfo.Column> =
            HashMap<String, TableInfo.Column>(11)
        // The arguments are the name, type affinity, NOT NULL flag, primary key position, default
        // value and origin; only uri has position 1.
        _columnsMediaTable.put("uri", TableInfo.Column("uri", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMediaTable.put("data", TableInfo.Column("data", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMediaTable.put("bucketId", TableInfo.Column("bucketId", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMediaTable.put("displayName", TableInfo.Column("displayName", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMediaTable.put("mediaType", TableInfo.Column("mediaType", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMediaTable.put("created", TableInfo.Column("created", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMediaTable.put("mimeType", TableInfo.Column("mimeType", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMediaTable.put("isTrashed", TableInfo.Column("isTrashed", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMediaTable.put("volume", TableInfo.Column("volume", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMediaTable.put("bucketName", TableInfo.Column("bucketName", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMediaTable.put("isValidated", TableInfo.Column("isValidated", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysMediaTable: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesMediaTable: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(1)
        // Must match the index created in createAllTables: non-unique, on bucketName, ascending.
        _indicesMediaTable.add(TableInfo.Index("index_media_table_bucketName", false,
            listOf("bucketName"), listOf("ASC")))
        val _infoMediaTable: TableInfo = TableInfo("media_table", _columnsMediaTable,
            _foreignKeysMediaTable, _indicesMediaTable)
        val _existingMediaTable: TableInfo = TableInfo.read(db, "media_table")
        if (!_infoMediaTable.equals(_existingMediaTable)) {
          return RoomOpenHelper.ValidationResult(false, """
              |media_table(com.elrino.core.mediastore.database.entity.MediaEntity).
              | Expected:
              |""".trimMargin() + _infoMediaTable + """
              |
              | Found:
              |""".trimMargin() + _existingMediaTable)
        }
        val _columnsExternalVolumeTable: HashMap<String, TableInfo.Column> =
            HashMap<String, TableInfo.Column>(3)
        _columnsExternalVolumeTable.put("volumeName", TableInfo.Column("volumeName", "TEXT", true,
            1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsExternalVolumeTable.put("generation", TableInfo.Column("generation", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsExternalVolumeTable.put("version", TableInfo.Column("version", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysExternalVolumeTable: HashSet<TableInfo.ForeignKey> =
            HashSet<TableInfo.ForeignKey>(0)
        val _indicesExternalVolumeTable: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoExternalVolumeTable: TableInfo = TableInfo("external_volume_table",
            _columnsExternalVolumeTable, _foreignKeysExternalVolumeTable,
            _indicesExternalVolumeTable)
        val _existingExternalVolumeTable: TableInfo = TableInfo.read(db, "external_volume_table")
        if (!_infoExternalVolumeTable.equals(_existingExternalVolumeTable)) {
          return RoomOpenHelper.ValidationResult(false, """
              |external_volume_table(com.elrino.core.mediastore.database.entity.ExternalVolumeEntity).
              | Expected:
              |""".trimMargin() + _infoExternalVolumeTable + """
              |
              | Found:
              |""".trimMargin() + _existingExternalVolumeTable)
        }
        // The view is checked by comparing its SQL text, so any edit to ALBUM_VIEW_SQL makes
        // existing files fail validation until they are migrated.
        val _infoAlbum: ViewInfo = ViewInfo("album", ALBUM_VIEW_SQL)
        val _existingAlbum: ViewInfo = ViewInfo.read(db, "album")
        if (!_infoAlbum.equals(_existingAlbum)) {
          return RoomOpenHelper.ValidationResult(false, """
              |album(com.elrino.core.mediastore.database.view.AlbumView).
              | Expected:
              |""".trimMargin() + _infoAlbum + """
              |
              | Found:
              |""".trimMargin() + _existingAlbum)
        }
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "39c297036e750f0cd73880c3c9b46b5a", "39c297036e750f0cd73880c3c9b46b5a")
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration =
        SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build()
    val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
    return _helper
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    // There are no shadow tables to map, and album is registered as depending on media_table, so a
    // write to media_table also notifies observers of album.
    val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(1)
    val _tables: HashSet<String> = HashSet<String>(1)
    _tables.add("media_table")
    _viewTables.put("album", _tables)
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "media_table",
        "external_volume_table")
  }

  /**
   * Deletes every row but keeps the schema; the album view is left alone because it has no rows of
   * its own. It must not run on the main thread.
   */
  public override fun clearAllTables() {
    super.assertNotMainThread()
    val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
    try {
      super.beginTransaction()
      _db.execSQL("DELETE FROM `media_table`")
      _db.execSQL("DELETE FROM `external_volume_table`")
      super.setTransactionSuccessful()
    } finally {
      super.endTransaction()
      // After the transaction ends, the WAL checkpoint pushes the deletes into the main file.
      // VACUUM runs only when no outer transaction is still open, because SQLite cannot vacuum
      // inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  /**
   * Maps each DAO interface to the converter classes it requires, and each of the three DAOs
   * supplies its own list.
   */
  protected override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> =
        HashMap<Class<*>, List<Class<*>>>()
    _typeConvertersMap.put(MediaDao::class.java, MediaDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(AlbumDao::class.java, AlbumDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(ExternalVolumeDao::class.java,
        ExternalVolumeDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * No auto migrations are declared, so both of these return empty collections.
   */
  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> =
        HashSet<Class<out AutoMigrationSpec>>()
    return _autoMigrationSpecsSet
  }

  public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>,
      AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = ArrayList<Migration>()
    return _autoMigrations
  }

  public override fun mediaDao(): MediaDao = _mediaDao.value

  public override fun albumDao(): AlbumDao = _albumDao.value

  public override fun externalVolumeDao(): ExternalVolumeDao = _externalVolumeDao.value

  /**
   * ALBUM_VIEW_SQL builds one row for each distinct folder-name value among validated media, with
   * that folder's row count as media_count, sorted by name in ascending order.
   */
  private companion object {
    /** The album view of [com.elrino.core.mediastore.database.view.AlbumView]. */
    const val ALBUM_VIEW_SQL: String = "CREATE VIEW `album` AS SELECT " +
        "${MediaEntity.COLUMN_FOLDER_NAME} AS name, COUNT(*) AS media_count " +
        "FROM ${MediaEntity.TABLE_NAME} WHERE ${MediaEntity.COLUMN_IS_VALIDATED} = TRUE " +
        "GROUP BY ${MediaEntity.COLUMN_FOLDER_NAME} ORDER BY ${MediaEntity.COLUMN_FOLDER_NAME} ASC"
  }
}
