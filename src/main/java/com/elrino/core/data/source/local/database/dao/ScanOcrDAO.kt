package com.elrino.core.data.source.local.database.dao

import androidx.room.Dao

/**
 * The DAO of table_scan_ocr; no caller queries it yet.
 */
@Dao
interface ScanOcrDAO
