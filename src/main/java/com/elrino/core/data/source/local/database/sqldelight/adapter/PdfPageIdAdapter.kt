/*
 * Stores a PdfPageId as its id string in a text column and rebuilds it by passing the stored text
 * to the constructor.
 */
package com.elrino.core.data.source.local.database.sqldelight.adapter

import app.cash.sqldelight.ColumnAdapter
import com.elrino.core.data.model.PdfPageId

internal object PdfPageIdAdapter : ColumnAdapter<PdfPageId, String> {
    override fun decode(databaseValue: String): PdfPageId {
        return PdfPageId(databaseValue)
    }

    override fun encode(value: PdfPageId): String {
        return value.id
    }
}
