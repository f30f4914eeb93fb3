/*
 * Stores a crop as one text column, keeping the list order both ways.
 */
package com.elrino.core.data.source.local.database.sqldelight.adapter

import app.cash.sqldelight.ColumnAdapter
import com.elrino.core.processing.image.model.CropTransformation
import kotlinx.collections.immutable.toPersistentList

private const val SEPARATOR = ","

internal object CropPdfPageAdapter : ColumnAdapter<CropTransformation, String> {
    override fun encode(value: CropTransformation): String {
        // Each offset's packed Long is written in decimal and joined with commas, so offsets
        // packed as 5 and 12 become "5,12".
        return value.packedOffsets.joinToString(separator = SEPARATOR) {
            OffsetAdapter.encode(it).toString()
        }
    }

    override fun decode(databaseValue: String): CropTransformation {
        // Any non-numeric piece makes toLong throw NumberFormatException.
        val unpackedOffsets = databaseValue.split(SEPARATOR).map {
            OffsetAdapter.decode(it.toLong())
        }
        return CropTransformation(packedOffsets = unpackedOffsets.toPersistentList())
    }
}
