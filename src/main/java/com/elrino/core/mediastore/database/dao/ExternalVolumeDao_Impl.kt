/*
 * Implements ExternalVolumeDao over external_volume_table, matching rows by volumeName. Writes run
 * as transactions through CoroutinesRoom.execute, and reads are Flows that rerun whenever the
 * table changes. Upsert tries an insert for each entity and falls back to an update by volumeName
 * when the insert breaks a uniqueness constraint. updateGeneration rewrites the generation of the
 * named volume, and deleteByNames removes every volume whose name is not in the list. getByNames
 * and getAll share __createListFlow, which maps each row to an ExternalVolumeEntity.
 */
package com.elrino.core.mediastore.database.dao

import android.database.Cursor
import androidx.room.CoroutinesRoom
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.EntityUpsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.RoomSQLiteQuery.Companion.acquire
import androidx.room.SharedSQLiteStatement
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.newStringBuilder
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import com.elrino.core.mediastore.database.entity.ExternalVolumeEntity
import java.lang.Class
import java.lang.StringBuilder
import java.util.concurrent.Callable
import kotlin.Int
import kotlin.Long
import kotlin.String
import kotlin.Suppress
import kotlin.collections.Collection
import kotlin.collections.List
import kotlin.jvm.JvmStatic
import kotlinx.coroutines.flow.Flow

/**
 * Room's implementation of [ExternalVolumeDao] over [RoomDatabase].
 */
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION"])
internal class ExternalVolumeDao_Impl(
  __db: RoomDatabase,
) : ExternalVolumeDao {
  private val __db: RoomDatabase

  /**
   * A single compiled statement reused across calls; updateGeneration acquires it and releases it
   * in its outer finally.
   */
  private val __preparedStmtOfUpdateGeneration: SharedSQLiteStatement

  /**
   * Pairs a plain insert with an update. The update binds volumeName twice: once as the new value
   * and once in WHERE to find the row.
   */
  private val __upsertionAdapterOfExternalVolumeEntity: EntityUpsertionAdapter<ExternalVolumeEntity>
  init {
    this.__db = __db
    this.__preparedStmtOfUpdateGeneration = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String {
        val _query: String =
            "UPDATE external_volume_table SET generation = ? WHERE volumeName = ?"
        return _query
      }
    }
    this.__upsertionAdapterOfExternalVolumeEntity =
        EntityUpsertionAdapter<ExternalVolumeEntity>(object :
        EntityInsertionAdapter<ExternalVolumeEntity>(__db) {
      protected override fun createQuery(): String =
          "INSERT INTO `external_volume_table` (`volumeName`,`generation`,`version`) VALUES (?,?,?)"

      protected override fun bind(statement: SupportSQLiteStatement, entity: ExternalVolumeEntity) {
        statement.bindString(1, entity.volumeName)
        statement.bindLong(2, entity.generation)
        statement.bindString(3, entity.version)
      }
    }, object : EntityDeletionOrUpdateAdapter<ExternalVolumeEntity>(__db) {
      protected override fun createQuery(): String =
          "UPDATE `external_volume_table` SET `volumeName` = ?,`generation` = ?,`version` = ? WHERE `volumeName` = ?"

      protected override fun bind(statement: SupportSQLiteStatement, entity: ExternalVolumeEntity) {
        statement.bindString(1, entity.volumeName)
        statement.bindLong(2, entity.generation)
        statement.bindString(3, entity.version)
        statement.bindString(4, entity.volumeName)
      }
    })
  }

  /**
   * Returns one id per entity in iteration order; an entity that was updated instead of inserted
   * gets -1. The transaction commits or rolls back the whole batch together.
   */
  public override suspend fun upsert(entities: Collection<ExternalVolumeEntity>): List<Long> =
      CoroutinesRoom.execute(__db, true, object : Callable<List<Long>> {
    public override fun call(): List<Long> {
      __db.beginTransaction()
      try {
        val _result: List<Long> =
            __upsertionAdapterOfExternalVolumeEntity.upsertAndReturnIdsList(entities)
        __db.setTransactionSuccessful()
        return _result
      } finally {
        __db.endTransaction()
      }
    }
  })

  /**
   * Returns the number of rows changed, which is 0 when no row has that name.
   */
  public override suspend fun updateGeneration(name: String, generation: Long): Int =
      CoroutinesRoom.execute(__db, true, object : Callable<Int> {
    public override fun call(): Int {
      val _stmt: SupportSQLiteStatement = __preparedStmtOfUpdateGeneration.acquire()
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, generation)
      _argIndex = 2
      _stmt.bindString(_argIndex, name)
      try {
        __db.beginTransaction()
        try {
          val _result: Int = _stmt.executeUpdateDelete()
          __db.setTransactionSuccessful()
          return _result
        } finally {
          __db.endTransaction()
        }
      } finally {
        __preparedStmtOfUpdateGeneration.release(_stmt)
      }
    }
  })

  public override suspend fun deleteByNames(volumes: Collection<String>): Int =
      CoroutinesRoom.execute(__db, true, object : Callable<Int> {
    public override fun call(): Int {
      // The SQL is rebuilt on every call because the number of placeholders follows volumes.size.
      // With ["a", "b"] the clause is NOT IN (?,?), and every row named neither "a" nor "b" is
      // deleted.
      val _stringBuilder: StringBuilder = newStringBuilder()
      _stringBuilder.append("\n")
      _stringBuilder.append("DELETE FROM external_volume_table")
      _stringBuilder.append("\n")
      _stringBuilder.append("WHERE volumeName NOT IN (")
      val _inputSize: Int = volumes.size
      appendPlaceholders(_stringBuilder, _inputSize)
      _stringBuilder.append(")")
      val _sql: String = _stringBuilder.toString()
      // Compiled directly rather than through a SharedSQLiteStatement, because the SQL changes
      // with the size of the list.
      val _stmt: SupportSQLiteStatement = __db.compileStatement(_sql)
      var _argIndex: Int = 1
      for (_item: String in volumes) {
        _stmt.bindString(_argIndex, _item)
        _argIndex++
      }
      __db.beginTransaction()
      try {
        val _result: Int = _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
        return _result
      } finally {
        __db.endTransaction()
      }
    }
  })

  /**
   * Each call builds and binds a new pooled query; the returned Flow keeps it for every rerun.
   */
  public override fun getByNames(names: Collection<String>): Flow<List<ExternalVolumeEntity>> {
    val _stringBuilder: StringBuilder = newStringBuilder()
    _stringBuilder.append("\n")
    _stringBuilder.append("SELECT * FROM external_volume_table")
    _stringBuilder.append("\n")
    _stringBuilder.append("WHERE volumeName IN (")
    val _inputSize: Int = names.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _argCount: Int = 0 + _inputSize
    val _statement: RoomSQLiteQuery = acquire(_sql, _argCount)
    var _argIndex: Int = 1
    for (_item: String in names) {
      _statement.bindString(_argIndex, _item)
      _argIndex++
    }
    return __createListFlow(_statement)
  }

  public override fun getAll(): Flow<List<ExternalVolumeEntity>> {
    val _sql: String = "SELECT * FROM external_volume_table"
    val _statement: RoomSQLiteQuery = acquire(_sql, 0)
    return __createListFlow(_statement)
  }

  /**
   * createFlow reruns the callable and emits a new list whenever external_volume_table changes.
   * The same statement serves every rerun, so it is released only in finalize, when the callable
   * is garbage-collected.
   */
  private fun __createListFlow(_statement: RoomSQLiteQuery): Flow<List<ExternalVolumeEntity>> =
      CoroutinesRoom.createFlow(__db, false, arrayOf("external_volume_table"), object :
      Callable<List<ExternalVolumeEntity>> {
    public override fun call(): List<ExternalVolumeEntity> {
      val _cursor: Cursor = query(__db, _statement, false, null)
      try {
        val _cursorIndexOfVolumeName: Int = getColumnIndexOrThrow(_cursor, "volumeName")
        val _cursorIndexOfGeneration: Int = getColumnIndexOrThrow(_cursor, "generation")
        val _cursorIndexOfVersion: Int = getColumnIndexOrThrow(_cursor, "version")
        // Sized from the cursor's row count; an empty result gives an empty list, never null.
        val _result: MutableList<ExternalVolumeEntity> =
            ArrayList<ExternalVolumeEntity>(_cursor.getCount())
        while (_cursor.moveToNext()) {
          val _item: ExternalVolumeEntity = ExternalVolumeEntity(
            _cursor.getString(_cursorIndexOfVolumeName),
            _cursor.getLong(_cursorIndexOfGeneration),
            _cursor.getString(_cursorIndexOfVersion),
          )
          _result.add(_item)
        }
        return _result
      } finally {
        _cursor.close()
      }
    }

    protected fun finalize() {
      _statement.release()
    }
  })

  public companion object {
    @JvmStatic
    public fun getRequiredConverters(): List<Class<*>> = emptyList()
  }
}
