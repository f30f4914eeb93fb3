/*
 * Treats a list of points as the four corners of a quadrilateral, read by index clockwise from
 * top-left.
 */
package com.elrino.core.data.model

import arrow.core.NonEmptyList

/**
 * At runtime this is the wrapped list. The getters need at least four points, and a shorter list
 * makes the later ones throw IndexOutOfBoundsException.
 */
@JvmInline
value class Corners(val points: NonEmptyList<Offset>) {
    /**
     * Specifies index including clockwise rule from top-left. */

    val topLeft: Offset get() = points[0]
    val topRight: Offset get() = points[1]
    val bottomRight: Offset get() = points[2]
    val bottomLeft: Offset get() = points[3]

    override fun toString(): String {
        return "Corners(${"topLeft=$topLeft, "}${"topRight=$topRight, "}${"bottomLeft=$bottomLeft, "}${
            "bottomRight=$bottomRight, "
        })"
    }

    companion object
}
