package com.elrino.core.data.source.local.database.dao

import androidx.room.Dao

/**
 * The DAO of photo_enhance_entity; no caller queries it yet.
 */
@Dao
interface PhotoEnhanceDao
