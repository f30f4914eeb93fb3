package com.elrino.core.data.source.local.database.entity

/**
 * A row of table_result_ocr: the recognised text, null when there is none.
 */
data class ResultOcrEntity(
    override val projectId: String,
    val source: String?,
) : IResultEntity
