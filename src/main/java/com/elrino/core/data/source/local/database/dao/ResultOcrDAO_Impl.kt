/*
 * Keeps only the database from Room, since ResultOcrDAO declares no queries. getRequiredConverters
 * returns an empty list because no converter is needed.
 */
package com.elrino.core.data.source.local.database.dao

import androidx.room.RoomDatabase
import java.lang.Class
import kotlin.Suppress
import kotlin.collections.List
import kotlin.jvm.JvmStatic

/**
 * Room's implementation of [ResultOcrDAO] over [RoomDatabase].
 */
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION"])
public class ResultOcrDAO_Impl(
  __db: RoomDatabase,
) : ResultOcrDAO {
  private val __db: RoomDatabase

  init {
    this.__db = __db
  }

  public companion object {
    @JvmStatic
    public fun getRequiredConverters(): List<Class<*>> = emptyList()
  }
}
