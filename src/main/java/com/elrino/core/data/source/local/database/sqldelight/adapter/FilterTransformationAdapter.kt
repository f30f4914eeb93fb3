/*
 * Stores a filter as the name of its enum constant. Decoding goes through valueOf, so a stored
 * name that no longer matches any constant throws IllegalArgumentException.
 */
package com.elrino.core.data.source.local.database.sqldelight.adapter

import app.cash.sqldelight.ColumnAdapter
import com.elrino.core.processing.image.model.FilterTransformation

internal object FilterTransformationAdapter: ColumnAdapter<FilterTransformation, String> {
    override fun decode(databaseValue: String): FilterTransformation {
        return FilterTransformation.valueOf(databaseValue)
    }

    override fun encode(value: FilterTransformation): String {
        return value.name
    }
}
