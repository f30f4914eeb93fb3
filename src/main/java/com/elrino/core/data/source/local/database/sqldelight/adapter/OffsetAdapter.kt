/*
 * Maps an Offset to and from its packedValue Long unchanged; CropPdfPageAdapter applies it to each
 * offset of a crop.
 */
package com.elrino.core.data.source.local.database.sqldelight.adapter

import app.cash.sqldelight.ColumnAdapter
import com.elrino.core.data.model.Offset

internal object OffsetAdapter : ColumnAdapter<Offset, Long> {
    override fun decode(databaseValue: Long): Offset {
        return Offset(packagedValue = databaseValue)
    }

    override fun encode(value: Offset): Long {
        return value.packagedValue
    }
}
