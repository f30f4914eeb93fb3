/*
 * Stores an InternalImage as the text of its value property and rebuilds it by passing the stored
 * string to the constructor unchanged.
 */
package com.elrino.core.data.source.local.database.sqldelight.adapter

import app.cash.sqldelight.ColumnAdapter
import com.elrino.core.data.model.InternalImage

internal object InternalImageAdapter : ColumnAdapter<InternalImage, String> {
    override fun decode(databaseValue: String): InternalImage {
        return InternalImage(databaseValue)
    }

    override fun encode(value: InternalImage): String {
        return value.value
    }
}
