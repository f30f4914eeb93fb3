/*
 * Defines the SQLite schema for projects, scanned pages, per-project results and enhanced photos,
 * and wires it into Room. createOpenHelper gives RoomOpenHelper a delegate that creates, drops,
 * migrates and validates eight tables. createInvalidationTracker registers the same eight names,
 * so observed queries refresh after writes. Each DAO is built lazily and receives this database
 * instance. The table list is repeated in createAllTables, dropAllTables, onValidateSchema,
 * createInvalidationTracker and clearAllTables, so adding, renaming or changing a table means
 * editing all of them together, along with the identity string written into room_master_table.
 */
package com.elrino.core.data.source.local.database

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

import com.elrino.core.data.source.local.database.dao.PhotoEnhanceDao
import com.elrino.core.data.source.local.database.dao.PhotoEnhanceDao_Impl
import com.elrino.core.data.source.local.database.dao.ProjectDAO
import com.elrino.core.data.source.local.database.dao.ProjectDAO_Impl
import com.elrino.core.data.source.local.database.dao.ResultCardIdDAO
import com.elrino.core.data.source.local.database.dao.ResultCardIdDAO_Impl
import com.elrino.core.data.source.local.database.dao.ResultDocumentDAO
import com.elrino.core.data.source.local.database.dao.ResultDocumentDAO_Impl
import com.elrino.core.data.source.local.database.dao.ResultOcrDAO
import com.elrino.core.data.source.local.database.dao.ResultOcrDAO_Impl
import com.elrino.core.data.source.local.database.dao.ScanCardIdDAO
import com.elrino.core.data.source.local.database.dao.ScanCardIdDAO_Impl
import com.elrino.core.data.source.local.database.dao.ScanDocumentDAO
import com.elrino.core.data.source.local.database.dao.ScanDocumentDAO_Impl
import com.elrino.core.data.source.local.database.dao.ScanOcrDAO
import com.elrino.core.data.source.local.database.dao.ScanOcrDAO_Impl

import kotlin.Lazy

/**
 * Concrete database behind DocScanDatabase: it supplies the open helper, the invalidation tracker,
 * the clearing routine, converter and migration metadata, and the abstract DAO accessors.
 */
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION"])
internal class DocScanDatabase_Impl : DocScanDatabase() {
  /**
   * Each DAO is held in a Kotlin lazy, which is synchronized by default, so concurrent first calls
   * to projectDAO() still share one ProjectDAO_Impl per database object.
   */
  private val _projectDAO: Lazy<ProjectDAO> = lazy {
    ProjectDAO_Impl(this)
  }

  private val _scanCardIdDAO: Lazy<ScanCardIdDAO> = lazy {
    ScanCardIdDAO_Impl(this)
  }

  private val _scanDocumentDAO: Lazy<ScanDocumentDAO> = lazy {
    ScanDocumentDAO_Impl(this)
  }

  private val _scanOcrDAO: Lazy<ScanOcrDAO> = lazy {
    ScanOcrDAO_Impl(this)
  }

  private val _resultCardIdDAO: Lazy<ResultCardIdDAO> = lazy {
    ResultCardIdDAO_Impl(this)
  }

  private val _resultDocumentDAO: Lazy<ResultDocumentDAO> = lazy {
    ResultDocumentDAO_Impl(this)
  }

  private val _resultOcrDAO: Lazy<ResultOcrDAO> = lazy {
    ResultOcrDAO_Impl(this)
  }

  /**
   * Same lazy pattern as the other DAOs; nothing is constructed until photoEnhanceDao() is first
   * called.
   */
  private val _photoEnhanceDao: Lazy<PhotoEnhanceDao> = lazy {
    PhotoEnhanceDao_Impl(this)
  }

  /**
   * Room calls this once when the database is built. The returned helper opens the file named in
   * config, and every lifecycle event on that file goes through the delegate below.
   */
  protected override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // Delegate(2) sets the schema version to 2. A file stored at version 1 is upgraded by the
    // migration that getAutoMigrations returns, and RoomOpenHelper then runs onValidateSchema.
    val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, object :
        RoomOpenHelper.Delegate(2) {
      // Runs only when the database file is new. IF NOT EXISTS lets the same statements run again
      // after dropAllTables during a destructive rebuild without failing.
      public override fun createAllTables(db: SupportSQLiteDatabase) {
        // project_id is the only primary key column, so inserting the same project_id twice
        // conflicts instead of adding a second row.
        db.execSQL("CREATE TABLE IF NOT EXISTS `table_project` (`project_id` TEXT NOT NULL, `project_name` TEXT NOT NULL, `project_type` TEXT NOT NULL, `created_at` INTEGER NOT NULL, `is_saved` INTEGER NOT NULL, PRIMARY KEY(`project_id`))")
        // Card-id pages are keyed by page_id. project_id here is a plain NOT NULL column with no
        // foreign key, so deleting a project does not remove its pages at the database level.
        db.execSQL("CREATE TABLE IF NOT EXISTS `table_scan_card_id` (`page_id` TEXT NOT NULL, `project_id` TEXT NOT NULL, `created_at` INTEGER NOT NULL, `rotate` REAL, `filter` TEXT, `crop` TEXT, `path_image_source` TEXT NOT NULL, `contour_detected` TEXT, `path_image_preview` TEXT, `page_order` INTEGER NOT NULL, PRIMARY KEY(`page_id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `table_scan_document` (`page_id` TEXT NOT NULL, `project_id` TEXT NOT NULL, `created_at` INTEGER NOT NULL, `rotate` REAL, `filter` TEXT, `crop` TEXT, `path_image_source` TEXT NOT NULL, `contour_detected` TEXT, `path_image_preview` TEXT, `page_order` INTEGER NOT NULL, PRIMARY KEY(`page_id`))")
        // The OCR page table stores text_result and has no filter or contour_detected columns,
        // unlike the card-id and document page tables.
        db.execSQL("CREATE TABLE IF NOT EXISTS `table_scan_ocr` (`page_id` TEXT NOT NULL, `project_id` TEXT NOT NULL, `created_at` INTEGER NOT NULL, `text_result` TEXT, `path_image_source` TEXT NOT NULL, `path_image_preview` TEXT, `rotate` REAL, `crop` TEXT, `page_order` INTEGER NOT NULL, PRIMARY KEY(`page_id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `table_result_card_id` (`project_id` TEXT NOT NULL, `source` TEXT NOT NULL, PRIMARY KEY(`project_id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `table_result_document` (`project_id` TEXT NOT NULL, `source` TEXT NOT NULL, PRIMARY KEY(`project_id`))")
        // Unlike the card-id and document result tables, source here may be NULL, and
        // onValidateSchema expects notNull false for it.
        db.execSQL("CREATE TABLE IF NOT EXISTS `table_result_ocr` (`project_id` TEXT NOT NULL, `source` TEXT, PRIMARY KEY(`project_id`))")
        // AUTOINCREMENT makes SQLite keep the highest id ever used, so ids are not reused even
        // after rows are deleted.
        db.execSQL("CREATE TABLE IF NOT EXISTS `photo_enhance_entity` (`path_image_enhance` TEXT NOT NULL, `created_at` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
        // room_master_table is not part of the app's data. It holds the schema identity that
        // RoomOpenHelper compares with the first string passed to it on each open.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // This string must equal the first identity argument given to RoomOpenHelper below. If
        // they differ on a later open, Room treats the file's schema as unknown.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0f8553ba755a467db2d71732127c4a25')")
      }

      // Drops only the eight app tables and keeps room_master_table. Callbacks hear
      // onDestructiveMigration only after every drop has run.
      public override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `table_project`")
        db.execSQL("DROP TABLE IF EXISTS `table_scan_card_id`")
        db.execSQL("DROP TABLE IF EXISTS `table_scan_document`")
        db.execSQL("DROP TABLE IF EXISTS `table_scan_ocr`")
        db.execSQL("DROP TABLE IF EXISTS `table_result_card_id`")
        db.execSQL("DROP TABLE IF EXISTS `table_result_document`")
        db.execSQL("DROP TABLE IF EXISTS `table_result_ocr`")
        db.execSQL("DROP TABLE IF EXISTS `photo_enhance_entity`")
        // mCallbacks holds the callbacks registered on the database builder. It may be null when
        // none were added, so each loop is guarded.
        if (mCallbacks != null) {
          for (_callback: RoomDatabase.Callback in mCallbacks!!) {
            _callback.onDestructiveMigration(db)
          }
        }
      }

      // Called after createAllTables on a brand-new file, so registered callbacks see all tables
      // already present and can seed data.
      public override fun onCreate(db: SupportSQLiteDatabase) {
        if (mCallbacks != null) {
          for (_callback: RoomDatabase.Callback in mCallbacks!!) {
            _callback.onCreate(db)
          }
        }
      }

      // Runs on every open after creation or migration has finished.
      public override fun onOpen(db: SupportSQLiteDatabase) {
        // mDatabase must be set before the tracker starts and before user callbacks run, so that
        // both work against this open connection.
        mDatabase = db
        // Sets up change tracking on this connection for the tables that createInvalidationTracker
        // registered. Observed queries depend on it.
        internalInitInvalidationTracker(db)
        if (mCallbacks != null) {
          for (_callback: RoomDatabase.Callback in mCallbacks!!) {
            _callback.onOpen(db)
          }
        }
      }

      public override fun onPreMigrate(db: SupportSQLiteDatabase) {
        // Clears FTS sync triggers before any migration step alters tables. No FTS tables are
        // declared here, since the shadow table map is empty.
        dropFtsSyncTriggers(db)
      }

      // Intentionally empty: nothing has to happen after migrations complete.
      public override fun onPostMigrate(db: SupportSQLiteDatabase) {
      }

      // Compares each table's expected shape with what TableInfo.read finds in the file, one table
      // at a time. It returns on the first mismatch, so later tables are not checked, and returns
      // success only if all eight match.
      public override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        // Each Column takes name, type affinity, notNull, primary key position (0 means not in the
        // key) and a default (null here). For example, project_id is ("TEXT", true, 1), matching
        // `project_id TEXT NOT NULL` and PRIMARY KEY(project_id).
        val _columnsProject: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(5)
        _columnsProject.put("project_id", TableInfo.Column("project_id", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsProject.put("project_name", TableInfo.Column("project_name", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsProject.put("project_type", TableInfo.Column("project_type", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsProject.put("created_at", TableInfo.Column("created_at", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsProject.put("is_saved", TableInfo.Column("is_saved", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // Empty sets state that the expected table has no foreign keys or indices. A schema change
        // that adds either must be reflected here as well.
        val _foreignKeysProject: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesProject: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoProject: TableInfo = TableInfo("table_project", _columnsProject,
            _foreignKeysProject, _indicesProject)
        // Reads the live table's columns, keys and indices from the database, so the comparison
        // reflects the real file, whatever the migration produced.
        val _existingProject: TableInfo = TableInfo.read(db, "table_project")
        if (!_infoProject.equals(_existingProject)) {
          // A false result carries a message naming the table and entity class, with the Expected
          // and Found dumps. RoomOpenHelper turns it into an error that stops the open.
          return RoomOpenHelper.ValidationResult(false, """
              |table_project(com.elrino.core.data.source.local.database.entity.ProjectEntity).
              | Expected:
              |""".trimMargin() + _infoProject + """
              |
              | Found:
              |""".trimMargin() + _existingProject)
        }
        val _columnsScanCardId: HashMap<String, TableInfo.Column> = HashMap<String,
            TableInfo.Column>(10)
        _columnsScanCardId.put("page_id", TableInfo.Column("page_id", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsScanCardId.put("project_id", TableInfo.Column("project_id", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsScanCardId.put("created_at", TableInfo.Column("created_at", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        // rotate is nullable REAL, given as ("REAL", false, 0), because the CREATE statement
        // leaves out NOT NULL for it.
        _columnsScanCardId.put("rotate", TableInfo.Column("rotate", "REAL", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsScanCardId.put("filter", TableInfo.Column("filter", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsScanCardId.put("crop", TableInfo.Column("crop", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsScanCardId.put("path_image_source", TableInfo.Column("path_image_source", "TEXT",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsScanCardId.put("contour_detected", TableInfo.Column("contour_detected", "TEXT",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsScanCardId.put("path_image_preview", TableInfo.Column("path_image_preview", "TEXT",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsScanCardId.put("page_order", TableInfo.Column("page_order", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysScanCardId: HashSet<TableInfo.ForeignKey> =
            HashSet<TableInfo.ForeignKey>(0)
        val _indicesScanCardId: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoScanCardId: TableInfo = TableInfo("table_scan_card_id", _columnsScanCardId,
            _foreignKeysScanCardId, _indicesScanCardId)
        val _existingScanCardId: TableInfo = TableInfo.read(db, "table_scan_card_id")
        if (!_infoScanCardId.equals(_existingScanCardId)) {
          return RoomOpenHelper.ValidationResult(false, """
              |table_scan_card_id(com.elrino.core.data.source.local.database.entity.ScanCardIdEntity).
              | Expected:
              |""".trimMargin() + _infoScanCardId + """
              |
              | Found:
              |""".trimMargin() + _existingScanCardId)
        }
        val _columnsScanDocument: HashMap<String, TableInfo.Column> = HashMap<String,
            TableInfo.Column>(10)
        _columnsScanDocument.put("page_id", TableInfo.Column("page_id", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsScanDocument.put("project_id", TableInfo.Column("project_id", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsScanDocument.put("created_at", TableInfo.Column("created_at", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsScanDocument.put("rotate", TableInfo.Column("rotate", "REAL", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsScanDocument.put("filter", TableInfo.Column("filter", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsScanDocument.put("crop", TableInfo.Column("crop", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsScanDocument.put("path_image_source", TableInfo.Column("path_image_source", "TEXT",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsScanDocument.put("contour_detected", TableInfo.Column("contour_detected", "TEXT",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsScanDocument.put("path_image_preview", TableInfo.Column("path_image_preview", "TEXT",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsScanDocument.put("page_order", TableInfo.Column("page_order", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysScanDocument: HashSet<TableInfo.ForeignKey> =
            HashSet<TableInfo.ForeignKey>(0)
        val _indicesScanDocument: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoScanDocument: TableInfo = TableInfo("table_scan_document", _columnsScanDocument,
            _foreignKeysScanDocument, _indicesScanDocument)
        val _existingScanDocument: TableInfo = TableInfo.read(db, "table_scan_document")
        if (!_infoScanDocument.equals(_existingScanDocument)) {
          return RoomOpenHelper.ValidationResult(false, """
              |table_scan_document(com.elrino.core.data.source.local.database.entity.ScanDocumentEntity).
              | Expected:
              |""".trimMargin() + _infoScanDocument + """
              |
              | Found:
              |""".trimMargin() + _existingScanDocument)
        }
        // Nine columns, unlike the ten-column page tables, because this table has text_result but
        // no filter or contour_detected.
        val _columnsScanOcr: HashMap<String, TableInfo.Column> = HashMap<String,
            TableInfo.Column>(9)
        _columnsScanOcr.put("page_id", TableInfo.Column("page_id", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsScanOcr.put("project_id", TableInfo.Column("project_id", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsScanOcr.put("created_at", TableInfo.Column("created_at", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsScanOcr.put("text_result", TableInfo.Column("text_result", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsScanOcr.put("path_image_source", TableInfo.Column("path_image_source", "TEXT", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsScanOcr.put("path_image_preview", TableInfo.Column("path_image_preview", "TEXT",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsScanOcr.put("rotate", TableInfo.Column("rotate", "REAL", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsScanOcr.put("crop", TableInfo.Column("crop", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsScanOcr.put("page_order", TableInfo.Column("page_order", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysScanOcr: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesScanOcr: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoScanOcr: TableInfo = TableInfo("table_scan_ocr", _columnsScanOcr,
            _foreignKeysScanOcr, _indicesScanOcr)
        val _existingScanOcr: TableInfo = TableInfo.read(db, "table_scan_ocr")
        if (!_infoScanOcr.equals(_existingScanOcr)) {
          return RoomOpenHelper.ValidationResult(false, """
              |table_scan_ocr(com.elrino.core.data.source.local.database.entity.ScanOcrEntity).
              | Expected:
              |""".trimMargin() + _infoScanOcr + """
              |
              | Found:
              |""".trimMargin() + _existingScanOcr)
        }
        val _columnsResultCardId: HashMap<String, TableInfo.Column> = HashMap<String,
            TableInfo.Column>(2)
        _columnsResultCardId.put("project_id", TableInfo.Column("project_id", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsResultCardId.put("source", TableInfo.Column("source", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysResultCardId: HashSet<TableInfo.ForeignKey> =
            HashSet<TableInfo.ForeignKey>(0)
        val _indicesResultCardId: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoResultCardId: TableInfo = TableInfo("table_result_card_id", _columnsResultCardId,
            _foreignKeysResultCardId, _indicesResultCardId)
        val _existingResultCardId: TableInfo = TableInfo.read(db, "table_result_card_id")
        if (!_infoResultCardId.equals(_existingResultCardId)) {
          return RoomOpenHelper.ValidationResult(false, """
              |table_result_card_id(com.elrino.core.data.source.local.database.entity.ResultCardIdEntity).
              | Expected:
              |""".trimMargin() + _infoResultCardId + """
              |
              | Found:
              |""".trimMargin() + _existingResultCardId)
        }
        val _columnsResultDocument: HashMap<String, TableInfo.Column> = HashMap<String,
            TableInfo.Column>(2)
        _columnsResultDocument.put("project_id", TableInfo.Column("project_id", "TEXT", true, 1,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsResultDocument.put("source", TableInfo.Column("source", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysResultDocument: HashSet<TableInfo.ForeignKey> =
            HashSet<TableInfo.ForeignKey>(0)
        val _indicesResultDocument: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoResultDocument: TableInfo = TableInfo("table_result_document",
            _columnsResultDocument, _foreignKeysResultDocument, _indicesResultDocument)
        val _existingResultDocument: TableInfo = TableInfo.read(db, "table_result_document")
        if (!_infoResultDocument.equals(_existingResultDocument)) {
          return RoomOpenHelper.ValidationResult(false, """
              |table_result_document(com.elrino.core.data.source.local.database.entity.ResultDocumentEntity).
              | Expected:
              |""".trimMargin() + _infoResultDocument + """
              |
              | Found:
              |""".trimMargin() + _existingResultDocument)
        }
        val _columnsResultOcr: HashMap<String, TableInfo.Column> = HashMap<String,
            TableInfo.Column>(2)
        _columnsResultOcr.put("project_id", TableInfo.Column("project_id", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        // notNull is false here, matching the nullable source column in table_result_ocr, while
        // the two other result tables use true.
        _columnsResultOcr.put("source", TableInfo.Column("source", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysResultOcr: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesResultOcr: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoResultOcr: TableInfo = TableInfo("table_result_ocr", _columnsResultOcr,
            _foreignKeysResultOcr, _indicesResultOcr)
        val _existingResultOcr: TableInfo = TableInfo.read(db, "table_result_ocr")
        if (!_infoResultOcr.equals(_existingResultOcr)) {
          return RoomOpenHelper.ValidationResult(false, """
              |table_result_ocr(com.elrino.core.data.source.local.database.entity.ResultOcrEntity).
              | Expected:
              |""".trimMargin() + _infoResultOcr + """
              |
              | Found:
              |""".trimMargin() + _existingResultOcr)
        }
        val _columnsPhotoEnhanceEntity: HashMap<String, TableInfo.Column> = HashMap<String,
            TableInfo.Column>(3)
        _columnsPhotoEnhanceEntity.put("path_image_enhance", TableInfo.Column("path_image_enhance",
            "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPhotoEnhanceEntity.put("created_at", TableInfo.Column("created_at", "INTEGER", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        // The AUTOINCREMENT id appears with notNull true and primary key position 1. Its position
        // last in the CREATE statement does not matter, because columns are compared by name
        // through the map.
        _columnsPhotoEnhanceEntity.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysPhotoEnhanceEntity: HashSet<TableInfo.ForeignKey> =
            HashSet<TableInfo.ForeignKey>(0)
        val _indicesPhotoEnhanceEntity: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoPhotoEnhanceEntity: TableInfo = TableInfo("photo_enhance_entity",
            _columnsPhotoEnhanceEntity, _foreignKeysPhotoEnhanceEntity,
            _indicesPhotoEnhanceEntity)
        val _existingPhotoEnhanceEntity: TableInfo = TableInfo.read(db, "photo_enhance_entity")
        if (!_infoPhotoEnhanceEntity.equals(_existingPhotoEnhanceEntity)) {
          return RoomOpenHelper.ValidationResult(false, """
              |photo_enhance_entity(com.elrino.core.data.source.local.database.entity.PhotoEnhanceEntity).
              | Expected:
              |""".trimMargin() + _infoPhotoEnhanceEntity + """
              |
              | Found:
              |""".trimMargin() + _existingPhotoEnhanceEntity)
        }
        // Reached only when every table matched, so the open continues.
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "0f8553ba755a467db2d71732127c4a25", "47b35774d1561ee38a1d61c7ec481274")
    // The second string is an extra identity that RoomOpenHelper also accepts. The helper factory
    // from config decides the SQLite implementation used to open the file named config.name.
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration =
        SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build()
    val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
    return _helper
  }

  /**
   * Lists every table whose writes should notify observers. A table left out here would never
   * trigger refreshes of queries that read it.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker {
    // Empty maps: no FTS shadow tables and no views depend on these tables.
    val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "table_project",
        "table_scan_card_id", "table_scan_document", "table_scan_ocr", "table_result_card_id",
        "table_result_document", "table_result_ocr", "photo_enhance_entity")
  }

  /**
   * Deletes every row from the eight tables in one transaction, then compacts the file. Room's
   * schema data is left in place.
   */
  public override fun clearAllTables() {
    // Throws when called on the main thread unless the builder allowed main-thread queries,
    // because the deletes and VACUUM can be slow.
    super.assertNotMainThread()
    val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
    try {
      // All deletes commit together. If one throws, setTransactionSuccessful is skipped and
      // endTransaction rolls everything back.
      super.beginTransaction()
      _db.execSQL("DELETE FROM `table_project`")
      _db.execSQL("DELETE FROM `table_scan_card_id`")
      _db.execSQL("DELETE FROM `table_scan_document`")
      _db.execSQL("DELETE FROM `table_scan_ocr`")
      _db.execSQL("DELETE FROM `table_result_card_id`")
      _db.execSQL("DELETE FROM `table_result_document`")
      _db.execSQL("DELETE FROM `table_result_ocr`")
      // DELETE does not reset AUTOINCREMENT. If the last photo id was 7, the next insert after
      // clearing still gets 8.
      _db.execSQL("DELETE FROM `photo_enhance_entity`")
      super.setTransactionSuccessful()
    } finally {
      // Ends the transaction first, because the checkpoint and VACUUM below must run outside it.
      super.endTransaction()
      // A FULL checkpoint copies write-ahead-log contents into the main file, so VACUUM can shrink
      // a file that holds all the changes.
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      // SQLite refuses VACUUM inside a transaction. If the caller wrapped this call in an outer
      // transaction, compaction is skipped, and the deletes are still committed or rolled back by
      // that outer transaction.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  /**
   * Maps each DAO interface to the converter classes its implementation needs, so Room can check
   * at build time that the required converters were supplied.
   */
  protected override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>,
        List<Class<*>>>()
    _typeConvertersMap.put(ProjectDAO::class.java, ProjectDAO_Impl.getRequiredConverters())
    _typeConvertersMap.put(ScanCardIdDAO::class.java, ScanCardIdDAO_Impl.getRequiredConverters())
    _typeConvertersMap.put(ScanDocumentDAO::class.java,
        ScanDocumentDAO_Impl.getRequiredConverters())
    _typeConvertersMap.put(ScanOcrDAO::class.java, ScanOcrDAO_Impl.getRequiredConverters())
    _typeConvertersMap.put(ResultCardIdDAO::class.java, ResultCardIdDAO_Impl.getRequiredConverters())
    _typeConvertersMap.put(ResultDocumentDAO::class.java,
        ResultDocumentDAO_Impl.getRequiredConverters())
    _typeConvertersMap.put(ResultOcrDAO::class.java, ResultOcrDAO_Impl.getRequiredConverters())
    _typeConvertersMap.put(PhotoEnhanceDao::class.java, PhotoEnhanceDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * Empty set: the 1 to 2 auto-migration needs no AutoMigrationSpec, so none has to be supplied to
   * the builder.
   */
  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> = HashSet<Class<out AutoMigrationSpec>>()
    return _autoMigrationSpecsSet
  }

  /**
   * The spec map argument is not used, because the single migration needs no spec.
   */
  public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    // Upgrades a version 1 file to the version 2 declared in the delegate. After it runs,
    // onValidateSchema must pass for the open to succeed.
    _autoMigrations.add(DocScanDatabase_AutoMigration_1_2_Impl())
    return _autoMigrations
  }

  /**
   * Each accessor returns the same lazily built DAO instance for the life of this database object.
   */
  public override fun projectDAO(): ProjectDAO = _projectDAO.value

  public override fun scanCardIdDao(): ScanCardIdDAO = _scanCardIdDAO.value

  public override fun scanDocumentDAO(): ScanDocumentDAO = _scanDocumentDAO.value

  public override fun scanOcrDAO(): ScanOcrDAO = _scanOcrDAO.value

  public override fun resultCardIdDao(): ResultCardIdDAO = _resultCardIdDAO.value

  public override fun resultDocumentDAO(): ResultDocumentDAO = _resultDocumentDAO.value

  public override fun resultOcrDAO(): ResultOcrDAO = _resultOcrDAO.value

  /**
   * Returns the DAO for photo_enhance_entity, built on first use like the others.
   */
  public override fun photoEnhanceDao(): PhotoEnhanceDao = _photoEnhanceDao.value
}
