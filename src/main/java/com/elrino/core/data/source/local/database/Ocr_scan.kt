/*
 * Row for one OCR scan; its Adapter stores ProjectId as String and Instant as Long.
 */
package com.elrino.core.data.source.local.database

import app.cash.sqldelight.ColumnAdapter
import com.elrino.core.data.model.ProjectId
import kotlinx.datetime.Instant

data class Ocr_scan(
    val id: ProjectId,
    val title: String?,
    val ocrText: String?,
    val createdAt: Instant,
) {
    class Adapter(
        val idAdapter: ColumnAdapter<ProjectId, String>,
        val createdAtAdapter: ColumnAdapter<Instant, Long>,
    )
}
