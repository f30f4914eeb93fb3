/*
 * Rounds each corner point's x and y to the nearest whole number, keeping them as Float, and wraps
 * the result as Corners.
 */
package com.elrino.core.data.repo

import arrow.core.NonEmptyList
import com.elrino.core.data.model.Corners
import com.elrino.core.data.model.Offset
import kotlin.math.roundToInt

internal fun NonEmptyList<Offset>.rounded(): Corners {
    // Example: (2.5, -1.4) becomes (3.0, -1.0), since roundToInt rounds halves up.
    val head = head.let { Offset(it.x.roundToInt().toFloat(), it.y.roundToInt().toFloat()) }
    val tail = tail.map { Offset(it.x.roundToInt().toFloat(), it.y.roundToInt().toFloat()) }
    return Corners(NonEmptyList(head = head, tail = tail))
}
