package com.elrino.core.data.source.local.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Room's auto migration of [DocScanDatabase] from schema 1 to 2: it creates the
 * photo_enhance_entity table when it is absent.
 */
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION"])
internal class DocScanDatabase_AutoMigration_1_2_Impl : Migration(1, 2) {
  public override fun migrate(db: SupportSQLiteDatabase) {
    db.execSQL("CREATE TABLE IF NOT EXISTS `photo_enhance_entity` (`path_image_enhance` TEXT NOT NULL, `created_at` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
  }
}
