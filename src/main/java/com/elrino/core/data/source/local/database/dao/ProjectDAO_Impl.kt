/*
 * Implements ProjectDAO with Room's plumbing. Writes run in a transaction through
 * CoroutinesRoom.execute. Reads acquire a pooled RoomSQLiteQuery, bind the id, and turn the first
 * row into a ProjectEntity through __readProjectEntity. projectType is stored as the ScanMode name
 * and is_saved as 1 or 0, and the two private converters keep that mapping in step. The insertion
 * adapter and the shared update statement are built once in init.
 */
package com.elrino.core.data.source.local.database.dao

import android.database.Cursor
import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.RoomSQLiteQuery.Companion.acquire
import androidx.room.SharedSQLiteStatement
import androidx.room.util.createCancellationSignal
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import com.elrino.core.data.model.ScanMode
import com.elrino.core.data.source.local.database.entity.ProjectEntity
import java.lang.Class
import java.util.concurrent.Callable
import kotlin.Int
import kotlin.String
import kotlin.Suppress
import kotlin.Unit
import kotlin.collections.List
import kotlin.jvm.JvmStatic
import kotlinx.coroutines.flow.Flow

/**
 * Room's implementation of [ProjectDAO] over [RoomDatabase].
 */
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION"])
public class ProjectDAO_Impl(
  __db: RoomDatabase,
) : ProjectDAO {
  private val __db: RoomDatabase

  /**
   * Its bind fills the five placeholders in column order, so adding a column means changing the
   * SQL and bind together.
   */
  private val __insertionAdapterOfProjectEntity: EntityInsertionAdapter<ProjectEntity>

  /**
   * Hands out one compiled statement; each acquire must be paired with a release.
   */
  private val __preparedStmtOfUpdateNameByProjectId: SharedSQLiteStatement
  init {
    this.__db = __db
    this.__insertionAdapterOfProjectEntity = object : EntityInsertionAdapter<ProjectEntity>(__db) {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `table_project` (`project_id`,`project_name`,`project_type`,`created_at`,`is_saved`) VALUES (?,?,?,?,?)"

      protected override fun bind(statement: SupportSQLiteStatement, entity: ProjectEntity) {
        statement.bindString(1, entity.projectId)
        statement.bindString(2, entity.projectName)
        // Stored by name; ScanMode.OCR becomes "OCR", which __ScanMode_stringToEnum reads back.
        statement.bindString(3, __ScanMode_enumToString(entity.projectType))
        statement.bindLong(4, entity.createdAt)
        // SQLite has no boolean type, so true is stored as 1. Reads treat any non-zero value as
        // true.
        val _tmp: Int = if (entity.isSaved) 1 else 0
        statement.bindLong(5, _tmp.toLong())
      }
    }
    this.__preparedStmtOfUpdateNameByProjectId = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String {
        val _query: String = "UPDATE table_project SET project_name = ? WHERE project_id = ?"
        return _query
      }
    }
  }

  /**
   * setTransactionSuccessful is reached only if insert does not throw; otherwise endTransaction
   * rolls the insert back.
   */
  public override suspend fun insert(project: ProjectEntity): Unit = CoroutinesRoom.execute(__db,
      true, object : Callable<Unit> {
    public override fun call() {
      __db.beginTransaction()
      try {
        __insertionAdapterOfProjectEntity.insert(project)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  public override suspend fun updateNameByProjectId(projectId: String, projectName: String): Unit =
      CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      // Binds by 1-based index in SQL order, name first and then id. An unknown id updates no row
      // and raises no error.
      val _stmt: SupportSQLiteStatement = __preparedStmtOfUpdateNameByProjectId.acquire()
      var _argIndex: Int = 1
      _stmt.bindString(_argIndex, projectName)
      _argIndex = 2
      _stmt.bindString(_argIndex, projectId)
      try {
        __db.beginTransaction()
        try {
          _stmt.executeUpdateDelete()
          __db.setTransactionSuccessful()
        } finally {
          __db.endTransaction()
        }
      } finally {
        // Released even when the update throws, so the shared statement can be acquired again.
        __preparedStmtOfUpdateNameByProjectId.release(_stmt)
      }
    }
  })

  public override suspend fun getProjectByProjectId(projectId: String): ProjectEntity? {
    val _sql: String = "SELECT * FROM table_project WHERE project_id = ?"
    val _statement: RoomSQLiteQuery = acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindString(_argIndex, projectId)
    val _cancellationSignal: CancellationSignal? = createCancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object :
        Callable<ProjectEntity?> {
      public override fun call(): ProjectEntity? {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          return __readProjectEntity(_cursor)
        } finally {
          _cursor.close()
          // The pooled query is released after this single use.
          _statement.release()
        }
      }
    })
  }

  /**
   * Emits again whenever table_project changes, and emits null while no row has the id.
   */
  public override fun getProjectByProjectIdAsFlow(projectId: String): Flow<ProjectEntity?> {
    val _sql: String = "SELECT * FROM table_project WHERE project_id = ?"
    val _statement: RoomSQLiteQuery = acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindString(_argIndex, projectId)
    return CoroutinesRoom.createFlow(__db, false, arrayOf("table_project"), object :
        Callable<ProjectEntity?> {
      public override fun call(): ProjectEntity? {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          return __readProjectEntity(_cursor)
        } finally {
          _cursor.close()
        }
      }

      // The query is reused for every rerun of the Flow, so it is released only when the callable
      // is garbage-collected.
      protected fun finalize() {
        _statement.release()
      }
    })
  }

  /** The first row of [_cursor] as an entity, or null when the cursor is empty. */
  private fun __readProjectEntity(_cursor: Cursor): ProjectEntity? {
    // Columns are looked up by name, so the order of SELECT * does not matter; a missing column
    // throws.
    val _cursorIndexOfProjectId: Int = getColumnIndexOrThrow(_cursor, "project_id")
    val _cursorIndexOfProjectName: Int = getColumnIndexOrThrow(_cursor, "project_name")
    val _cursorIndexOfProjectType: Int = getColumnIndexOrThrow(_cursor, "project_type")
    val _cursorIndexOfCreatedAt: Int = getColumnIndexOrThrow(_cursor, "created_at")
    val _cursorIndexOfIsSaved: Int = getColumnIndexOrThrow(_cursor, "is_saved")
    // Only the first row is read, and any further rows are ignored.
    val _result: ProjectEntity?
    if (_cursor.moveToFirst()) {
      val _tmpProjectId: String = _cursor.getString(_cursorIndexOfProjectId)
      val _tmpProjectName: String = _cursor.getString(_cursorIndexOfProjectName)
      val _tmpProjectType: ScanMode =
          __ScanMode_stringToEnum(_cursor.getString(_cursorIndexOfProjectType))
      val _tmpCreatedAt: Long = _cursor.getLong(_cursorIndexOfCreatedAt)
      val _tmpIsSaved: Boolean = _cursor.getInt(_cursorIndexOfIsSaved) != 0
      _result = ProjectEntity(_tmpProjectId, _tmpProjectName, _tmpProjectType, _tmpCreatedAt,
          _tmpIsSaved)
    } else {
      _result = null
    }
    return _result
  }

  private fun __ScanMode_enumToString(_value: ScanMode): String = when (_value) {
    ScanMode.DOCUMENTS -> "DOCUMENTS"
    ScanMode.OCR -> "OCR"
    ScanMode.ID_CARD -> "ID_CARD"
  }

  /**
   * Any other stored value, including a different casing, throws IllegalArgumentException and
   * fails the whole read.
   */
  private fun __ScanMode_stringToEnum(_value: String): ScanMode = when (_value) {
    "DOCUMENTS" -> ScanMode.DOCUMENTS
    "OCR" -> ScanMode.OCR
    "ID_CARD" -> ScanMode.ID_CARD
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
  }

  public companion object {
    @JvmStatic
    public fun getRequiredConverters(): List<Class<*>> = emptyList()
  }
}
