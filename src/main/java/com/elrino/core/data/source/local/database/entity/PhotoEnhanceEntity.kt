package com.elrino.core.data.source.local.database.entity

/**
 * A row of photo_enhance_entity: an enhanced photo's path; id is assigned by SQLite.
 */
data class PhotoEnhanceEntity(
    val pathImageEnhance: String,
    val createdAt: Long,
    val id: Long = 0,
)
