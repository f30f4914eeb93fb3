/*
 * Keeps the four corners in one persistent list, so equality, hashing and serialization of a crop
 * work on that list by value. The four-corner constructor and fromClockwiseOrderedList both fill
 * the list, and the named getters read it back by index.
 */
package com.elrino.core.processing.image.model

import com.elrino.core.data.model.Offset
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList
import kotlinx.serialization.Serializable

/**
 * A quadrilateral crop in image pixels, its corners clockwise from the top-left.
 */
@Serializable
data class CropTransformation(
    val packedOffsets: PersistentList<Offset>,
) : ImageTransformation {
    constructor(
        topLeft: Offset,
        topRight: Offset,
        bottomRight: Offset,
        bottomLeft: Offset,
    ) : this(persistentListOf(topLeft, topRight, bottomRight, bottomLeft))

    /**
     * Indices 0 to 3 follow the clockwise order the list was built in.
     */
    val topLeft: Offset get() = packedOffsets[0]
    val topRight: Offset get() = packedOffsets[1]
    val bottomRight: Offset get() = packedOffsets[2]
    val bottomLeft: Offset get() = packedOffsets[3]

    companion object {
        fun fromClockwiseOrderedList(offsets: List<Offset>): CropTransformation =
            CropTransformation(offsets.toPersistentList())
    }
}
