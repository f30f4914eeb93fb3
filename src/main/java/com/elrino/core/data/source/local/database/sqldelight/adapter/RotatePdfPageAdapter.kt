/*
 * Stores a rotation's Float degrees in a Double column. Widening a Float to a Double is exact, so
 * a value written by encode decodes to the same Float.
 */
package com.elrino.core.data.source.local.database.sqldelight.adapter

import app.cash.sqldelight.ColumnAdapter
import com.elrino.core.processing.image.model.RotateTransformation

internal object RotatePdfPageAdapter : ColumnAdapter<RotateTransformation, Double> {
    override fun decode(databaseValue: Double): RotateTransformation {
        return RotateTransformation(value = databaseValue.toFloat())
    }

    override fun encode(value: RotateTransformation): Double {
        return value.value.toDouble()
    }
}
