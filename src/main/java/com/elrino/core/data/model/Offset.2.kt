package com.elrino.core.data.model

import arrow.core.padZip

fun Offset(x: Double, y: Double) = Offset(x.toFloat(), y.toFloat())

// Lists of different sizes never match: the missing side of a padded pair is null.
fun List<Offset>.equalsApproximately(other: List<Offset>): Boolean {
    return padZip(other).all { (a, b) -> a != null && b != null && a.equalsApproximately(b) }
}

fun Offset.equalsApproximately(other: Offset): Boolean {
    // Points count as equal when less than one unit apart: a gap of (0.6, 0.6) gives 0.72, which
    // passes.
    return (other - this).getDistanceSquared() < 1f
}

fun Offset.getDistanceSquared(): Float {
    return x * x + y * y
}

operator fun Offset.minus(other: Offset): Offset {
    return Offset(x - other.x, y - other.y)
}
