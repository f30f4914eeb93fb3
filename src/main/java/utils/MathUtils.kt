package utils

import kotlin.math.roundToInt

/** Math utils of the legacy View screens: helps the legacy screens. */
object MathUtils {
    fun roundToInt(value: Float): Int = value.roundToInt()

    /** [degrees] rounded to the nearest whole degree. */
    fun roundDegrees(degrees: Double): Double = Math.round(degrees).toDouble()
}
