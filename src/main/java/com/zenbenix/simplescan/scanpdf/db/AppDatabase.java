/*
 * Room database over History entities at schema version 1, with no schema file exported.
 */
package com.zenbenix.simplescan.scanpdf.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.zenbenix.simplescan.scanpdf.model.History;

@Database(entities = {History.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
}
