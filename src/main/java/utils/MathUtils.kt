package utils

import kotlin.math.roundToInt

/** Math utils of the legacy View screens: helps the legacy screens. */
object MathUtils {
    fun roundToInt(value: Float): Int = value.roundToInt()
}
