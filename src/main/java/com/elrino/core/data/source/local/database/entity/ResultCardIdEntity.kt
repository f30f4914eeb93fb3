package com.elrino.core.data.source.local.database.entity

/**
 * A row of table_result_card_id: the single image path of an ID card result.
 */
data class ResultCardIdEntity(
    override val projectId: String,
    val source: String,
) : IResultEntity
