package com.elrino.core.data.source.local.database.entity

/**
 * A row of table_result_document: the image paths of a document result, in page order.
 */
data class ResultDocumentEntity(
    override val projectId: String,
    val source: List<String>,
) : IResultEntity
