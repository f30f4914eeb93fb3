/*
 * Builds the album query for a list of media types. It appends one placeholder per type, binds
 * each type by its string name, and returns a LimitOffsetPagingSource over the statement with
 * media_table passed in. Rows are grouped by bucketId and ordered by the newest created value in
 * each bucket, so the album with the most recent media comes first, and each album carries its
 * name and a count of its media.
 */
package com.elrino.core.mediastore.database.dao

import android.database.Cursor
import androidx.paging.PagingSource
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.RoomSQLiteQuery.Companion.acquire
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.newStringBuilder
import com.elrino.core.mediastore.database.room.LimitOffsetPagingSource
import com.elrino.core.mediastore.database.room.TypeConverters
import com.elrino.core.mediastore.database.view.AlbumView
import com.elrino.core.mediastore.model.MediaType
import java.lang.Class
import java.lang.StringBuilder
import kotlin.Int
import kotlin.String
import kotlin.Suppress
import kotlin.collections.List
import kotlin.jvm.JvmStatic

/**
 * Room's implementation of [AlbumDao] over [RoomDatabase].
 */
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION"])
internal class AlbumDao_Impl(
  __db: RoomDatabase,
) : AlbumDao {
  private val __db: RoomDatabase
  init {
    this.__db = __db
  }

  public override fun getAlbumsDescBy(mediaType: List<MediaType>): PagingSource<Int, AlbumView> {
    val _stringBuilder: StringBuilder = newStringBuilder()
    _stringBuilder.append("\n")
    _stringBuilder.append("SELECT bucketname AS name, COUNT(\"name\") AS mediaCount")
    _stringBuilder.append("\n")
    _stringBuilder.append("FROM media_table")
    _stringBuilder.append("\n")
    _stringBuilder.append("WHERE mediatype IN (")
    // With three types, appendPlaceholders writes "?,?,?", and the loop binds three values at
    // indexes 1 to 3.
    val _inputSize: Int = mediaType.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    _stringBuilder.append("\n")
    _stringBuilder.append("GROUP BY bucketId ")
    _stringBuilder.append("\n")
    _stringBuilder.append("ORDER BY MAX(created) DESC ")
    _stringBuilder.append("\n")
    val _sql: String = _stringBuilder.toString()
    val _argCount: Int = 0 + _inputSize
    val _statement: RoomSQLiteQuery = acquire(_sql, _argCount)
    var _argIndex: Int = 1
    for (_item: MediaType in mediaType) {
      // The !! requires mediaTypeToStringName to return a non-null name for every type; a null
      // throws before the source is built.
      _statement.bindString(_argIndex, TypeConverters.mediaTypeToStringName(_item)!!)
      _argIndex++
    }
    return object : LimitOffsetPagingSource<AlbumView>(_statement, __db, "media_table") {
      /**
       * Turns each row in the cursor into an AlbumView by column name, using a list sized from the
       * cursor's row count.
       */
      protected override fun convertRows(cursor: Cursor): List<AlbumView> {
        val _cursorIndexOfName: Int = getColumnIndexOrThrow(cursor, "name")
        val _cursorIndexOfMediaCount: Int = getColumnIndexOrThrow(cursor, "mediaCount")
        val _result: MutableList<AlbumView> = ArrayList<AlbumView>(cursor.getCount())
        while (cursor.moveToNext()) {
          val _item: AlbumView = AlbumView(
            cursor.getString(_cursorIndexOfName),
            cursor.getInt(_cursorIndexOfMediaCount),
          )
          _result.add(_item)
        }
        return _result
      }
    }
  }

  public companion object {
    @JvmStatic
    public fun getRequiredConverters(): List<Class<*>> = emptyList()
  }
}
