package com.elrino.core.data.source.local.database.dao

import androidx.room.Dao

/**
 * The DAO of table_scan_card_id; no caller queries it yet.
 */
@Dao
interface ScanCardIdDAO
