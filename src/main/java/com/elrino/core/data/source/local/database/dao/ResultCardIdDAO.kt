package com.elrino.core.data.source.local.database.dao

import androidx.room.Dao

/**
 * The DAO of table_result_card_id; no caller queries it yet.
 */
@Dao
interface ResultCardIdDAO
