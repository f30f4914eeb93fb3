/*
 * Stores and reads the rows of media_table for MediaDao. Writes go through the upsertion adapter,
 * which fills each statement with __bindMediaEntity, or through one shared DELETE statement keyed
 * by uri, and each write runs in a database transaction. Reads build a SQL string whose IN list
 * grows with the requested media types, then hand the bound query to a LimitOffsetPagingSource,
 * which reruns it for every page and turns rows back into MediaEntity. Writes and reads use the
 * same TypeConverters, so changing a converter changes both the stored form and how it is read
 * back.
 */
package com.elrino.core.mediastore.database.dao

import android.database.Cursor
import android.net.Uri
import androidx.paging.PagingSource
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
import androidx.sqlite.db.SupportSQLiteStatement
import com.elrino.core.mediastore.database.entity.MediaEntity
import com.elrino.core.mediastore.database.room.LimitOffsetPagingSource
import com.elrino.core.mediastore.database.room.TypeConverters
import com.elrino.core.mediastore.model.MediaType
import java.lang.Class
import java.lang.StringBuilder
import java.util.concurrent.Callable
import kotlin.Int
import kotlin.String
import kotlin.Suppress
import kotlin.Unit
import kotlin.collections.Collection
import kotlin.collections.List
import kotlin.jvm.JvmStatic

/**
 * Room's implementation of [MediaDao] over [RoomDatabase].
 */
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION"])
internal class MediaDao_Impl(
  __db: RoomDatabase,
) : MediaDao {
  private val __db: RoomDatabase

  /**
   * One compiled DELETE statement shared by every deleteBy call; each acquire must be paired with
   * a release so the statement can be handed out again.
   */
  private val __preparedStmtOfDeleteBy: SharedSQLiteStatement

  /**
   * For each entity it tries the INSERT first and, when that fails because the uri (the primary
   * key) already exists, runs the UPDATE for that entity instead, so a repeated uri replaces the
   * row rather than adding a second one.
   */
  private val __upsertionAdapterOfMediaEntity: EntityUpsertionAdapter<MediaEntity>
  init {
    this.__db = __db
    this.__preparedStmtOfDeleteBy = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String {
        val _query: String = """
            |
            |DELETE FROM media_table
            |WHERE Uri = ?
            |""".trimMargin()
        return _query
      }
    }
    this.__upsertionAdapterOfMediaEntity = EntityUpsertionAdapter<MediaEntity>(object :
        EntityInsertionAdapter<MediaEntity>(__db) {
      protected override fun createQuery(): String =
          "INSERT INTO `media_table` (`uri`,`data`,`bucketId`,`displayName`,`mediaType`,`created`,`mimeType`,`isTrashed`,`volume`,`bucketName`,`isValidated`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SupportSQLiteStatement, entity: MediaEntity) {
        __bindMediaEntity(statement, entity)
      }
    }, object : EntityDeletionOrUpdateAdapter<MediaEntity>(__db) {
      protected override fun createQuery(): String =
          "UPDATE `media_table` SET `uri` = ?,`data` = ?,`bucketId` = ?,`displayName` = ?,`mediaType` = ?,`created` = ?,`mimeType` = ?,`isTrashed` = ?,`volume` = ?,`bucketName` = ?,`isValidated` = ? WHERE `uri` = ?"

      // Binds the same eleven SET values as the INSERT, then the entity's uri again at index 12
      // for the WHERE clause; because SET also writes that uri, the key of the updated row stays
      // the same.
      protected override fun bind(statement: SupportSQLiteStatement, entity: MediaEntity) {
        __bindMediaEntity(statement, entity)
        statement.bindString(12, TypeConverters.uriToString(entity.uri)!!)
      }
    })
  }

  /**
   * Indices 1 to 11 follow the column order of both the INSERT and the UPDATE, so adding a column
   * means changing all three together. Booleans are stored as 1 or 0 and created as epoch millis;
   * a converter that returns null makes the !! throw before anything is written.
   */
  private fun __bindMediaEntity(statement: SupportSQLiteStatement, entity: MediaEntity) {
    statement.bindString(1, TypeConverters.uriToString(entity.uri)!!)
    statement.bindString(2, entity.data)
    statement.bindString(3, entity.bucketId)
    statement.bindString(4, entity.displayName)
    statement.bindString(5, TypeConverters.mediaTypeToStringName(entity.mediaType)!!)
    statement.bindLong(6, TypeConverters.instantToEpochMillis(entity.created)!!)
    statement.bindString(7, entity.mimeType)
    statement.bindLong(8, if (entity.isTrashed) 1L else 0L)
    statement.bindString(9, entity.volume)
    statement.bindString(10, entity.bucketName)
    statement.bindLong(11, if (entity.isValidated) 1L else 0L)
  }

  /**
   * The whole collection is written in one transaction, so an entity that fails rolls back the
   * ones written before it; with inTransaction true, CoroutinesRoom runs the callable on Room's
   * transaction executor rather than on the caller's thread.
   */
  public override suspend fun upsert(entries: Collection<MediaEntity>): Unit =
      CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      __db.beginTransaction()
      try {
        __upsertionAdapterOfMediaEntity.upsert(entries)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  /**
   * Blocking call that returns the number of rows removed, 0 when no row has that uri; the assert
   * throws when it is called inside a suspending Room transaction.
   */
  public override fun deleteBy(uri: Uri): Int {
    __db.assertNotSuspendingTransaction()
    val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteBy.acquire()
    val _argIndex: Int = 1
    _stmt.bindString(_argIndex, TypeConverters.uriToString(uri)!!)
    // The outer finally releases the shared statement even when the delete throws, so the next
    // deleteBy can reuse it.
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
      __preparedStmtOfDeleteBy.release(_stmt)
    }
  }

  /**
   * The SQL is assembled at call time because the number of IN placeholders depends on the list.
   * With two media types the clause becomes "in (?,?)": the types are bound at 1 and 2, bucketName
   * at 3 and 4, and _argCount is 4.
   */
  public override fun getLatestMediasBy(mediaType: List<MediaType>, bucketName: String?):
      PagingSource<Int, MediaEntity> {
    val _stringBuilder: StringBuilder = newStringBuilder()
    _stringBuilder.append("\n")
    _stringBuilder.append("SELECT * FROM media_table")
    _stringBuilder.append("\n")
    _stringBuilder.append("where mediatype in (")
    val _inputSize: Int = mediaType.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(") and (")
    _stringBuilder.append("?")
    _stringBuilder.append(" IS NULL OR bucketName = ")
    _stringBuilder.append("?")
    _stringBuilder.append(")")
    _stringBuilder.append("\n")
    _stringBuilder.append("ORDER BY created DESC")
    _stringBuilder.append("\n")
    val _sql: String = _stringBuilder.toString()
    val _argCount: Int = 2 + _inputSize
    val _statement: RoomSQLiteQuery = acquire(_sql, _argCount)
    var _argIndex: Int = 1
    for (_item: MediaType in mediaType) {
      _statement.bindString(_argIndex, TypeConverters.mediaTypeToStringName(_item)!!)
      _argIndex++
    }
    // bucketName fills both remaining placeholders: one feeds "? IS NULL" and the other the
    // equality test. When it is null the first test is true, so media from every bucket match.
    _argIndex = 1 + _inputSize
    if (bucketName == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, bucketName)
    }
    _argIndex = 2 + _inputSize
    if (bucketName == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, bucketName)
    }
    // The paging source keeps _statement and reruns its SQL with these bound arguments for every
    // page. Naming media_table makes it invalidate after any write to that table, including upsert
    // and deleteBy.
    return object : LimitOffsetPagingSource<MediaEntity>(_statement, __db, "media_table") {
      protected override fun convertRows(cursor: Cursor): List<MediaEntity> {
        // Column positions are looked up by name once per cursor, not once per row; a missing
        // column throws here instead of returning wrong data.
        val _cursorIndexOfUri: Int = getColumnIndexOrThrow(cursor, "uri")
        val _cursorIndexOfData: Int = getColumnIndexOrThrow(cursor, "data")
        val _cursorIndexOfBucketId: Int = getColumnIndexOrThrow(cursor, "bucketId")
        val _cursorIndexOfDisplayName: Int = getColumnIndexOrThrow(cursor, "displayName")
        val _cursorIndexOfMediaType: Int = getColumnIndexOrThrow(cursor, "mediaType")
        val _cursorIndexOfCreated: Int = getColumnIndexOrThrow(cursor, "created")
        val _cursorIndexOfMimeType: Int = getColumnIndexOrThrow(cursor, "mimeType")
        val _cursorIndexOfIsTrashed: Int = getColumnIndexOrThrow(cursor, "isTrashed")
        val _cursorIndexOfVolume: Int = getColumnIndexOrThrow(cursor, "volume")
        val _cursorIndexOfBucketName: Int = getColumnIndexOrThrow(cursor, "bucketName")
        val _cursorIndexOfIsValidated: Int = getColumnIndexOrThrow(cursor, "isValidated")
        val _result: MutableList<MediaEntity> = ArrayList<MediaEntity>(cursor.getCount())
        while (cursor.moveToNext()) {
          // checkNotNull throws IllegalStateException when a converter gives null for a stored
          // value, and LimitOffsetPagingSource.load turns that into LoadResult.Error. Any nonzero
          // integer reads back as true.
          val _item: MediaEntity = MediaEntity(
            uri = checkNotNull(TypeConverters.stringToUri(cursor.getString(_cursorIndexOfUri))) {
              "Expected NON-NULL 'android.net.Uri', but it was NULL."
            },
            data = cursor.getString(_cursorIndexOfData),
            bucketId = cursor.getString(_cursorIndexOfBucketId),
            displayName = cursor.getString(_cursorIndexOfDisplayName),
            mediaType = checkNotNull(
              TypeConverters.stringNameToMediaType(cursor.getString(_cursorIndexOfMediaType))
            ) { "Expected NON-NULL 'MediaType', but it was NULL." },
            created = checkNotNull(
              TypeConverters.epochMillisToInstant(cursor.getLong(_cursorIndexOfCreated))
            ) { "Expected NON-NULL 'kotlinx.datetime.Instant', but it was NULL." },
            mimeType = cursor.getString(_cursorIndexOfMimeType),
            isTrashed = cursor.getInt(_cursorIndexOfIsTrashed) != 0,
            volume = cursor.getString(_cursorIndexOfVolume),
            bucketName = cursor.getString(_cursorIndexOfBucketName),
            isValidated = cursor.getInt(_cursorIndexOfIsValidated) != 0,
          )
          _result.add(_item)
        }
        return _result
      }
    }
  }

  /**
   * getRequiredConverters reports no converter classes that the database must supply;
   * MediaStoreDatabase_Impl.getRequiredTypeConverters lists this result for MediaDao.
   */
  public companion object {
    @JvmStatic
    public fun getRequiredConverters(): List<Class<*>> = emptyList()
  }
}
