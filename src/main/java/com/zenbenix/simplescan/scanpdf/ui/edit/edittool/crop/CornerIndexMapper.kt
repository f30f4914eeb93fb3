package com.zenbenix.simplescan.scanpdf.ui.edit.edittool.crop

internal object CornerIndexMapper {
    /**
     * Corners are numbered clockwise from top-left, so midpoint i lies on the edge between corner
     * i and corner (i + 1) mod 4.
     */
    const val CORNER_TOP_LEFT = 0
    const val CORNER_TOP_RIGHT = 1
    const val CORNER_BOTTOM_RIGHT = 2
    const val CORNER_BOTTOM_LEFT = 3

    const val MIDPOINT_TOP = 0
    const val MIDPOINT_RIGHT = 1
    const val MIDPOINT_BOTTOM = 2
    const val MIDPOINT_LEFT = 3

    /**
     * Maps a midpoint index (0 to 3) to its corresponding corner indexes.
     *
     * Midpoints and their corresponding corners are defined as follows:
     * - MIDPOINT_TOP (0) -> CORNER_TOP_LEFT (0) and CORNER_TOP_RIGHT (1)
     * - MIDPOINT_RIGHT (1) -> CORNER_TOP_RIGHT (1) and CORNER_BOTTOM_RIGHT (2)
     * - MIDPOINT_BOTTOM (2) -> CORNER_BOTTOM_LEFT (3) and CORNER_BOTTOM_RIGHT (2)
     * - MIDPOINT_LEFT (3) -> CORNER_BOTTOM_LEFT (3) and CORNER_TOP_LEFT (0)
     *
     * @param index The index of the midpoint to map.
     * @return A Pair containing the indexes of the two corresponding corners.
     * @throws IllegalArgumentException if the index is not in the range 0 to 3.
     */
    fun midPointIndexToCornerIndexes(index: Int): Pair<Int, Int> {
        return when (index) {
            MIDPOINT_TOP -> CORNER_TOP_LEFT to CORNER_TOP_RIGHT
            MIDPOINT_RIGHT -> CORNER_TOP_RIGHT to CORNER_BOTTOM_RIGHT
            // Bottom and left pairs list bottom-left first, so the pair order is not clockwise for
            // those two edges.
            MIDPOINT_BOTTOM -> CORNER_BOTTOM_LEFT to CORNER_BOTTOM_RIGHT
            MIDPOINT_LEFT -> CORNER_BOTTOM_LEFT to CORNER_TOP_LEFT
            else -> throw IllegalArgumentException("Unknown index $index")
        }
    }
}
