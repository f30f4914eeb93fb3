/*
 * Packs an x, y float pair into one Long, so the value serializes as a single number.
 */
package com.elrino.core.data.model

import kotlinx.serialization.Serializable

@Serializable
@JvmInline
value class Offset(val packagedValue: Long) {
    // x goes into the high 32 bits, y into the low 32 bits
    constructor(x: Float, y: Float) : this(
        (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xFFFFFFFFL)
    )

    val x: Float
        get(): Float {
            // toInt drops the sign-extended top half, which leaves x's raw bits.
            return Float.fromBits((packagedValue shr 32).toInt())
        }

    val y: Float
        get(): Float {
            // The low word holds y's raw bits, sign bit included.
            return Float.fromBits((packagedValue and 0xFFFFFFFFL).toInt())
        }

    operator fun component1(): Float = x

    operator fun component2(): Float = y

    override fun toString(): String {
        return "Offset(x=$x, y=$y)"
    }
}
