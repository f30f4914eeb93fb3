package com.zenbenix.simplescan.scanpdf.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A row of the legacy AppDatabase; the id is assigned by SQLite.
 */
@Entity
data class History(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
)
