/*
 * Room table row for one external volume, keyed by its name.
 */
package com.elrino.core.mediastore.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "external_volume_table")
data class ExternalVolumeEntity(@PrimaryKey val volumeName: String, val generation: Long, val version: String)
