package com.elrino.core.data.source.local.database.dao

import androidx.room.Dao

/**
 * The DAO of table_result_document; no caller queries it yet.
 */
@Dao
interface ResultDocumentDAO
