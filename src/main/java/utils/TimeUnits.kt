package utils

/**
 * The four digits of a mm:ss clock showing a duration in milliseconds (minutes beyond 99 wrap).
 */
object TimeUnits {
    private fun minutes(millis: Long): Long = millis / 60_000 % 100

    private fun seconds(millis: Long): Long = millis / 1_000 % 60

    fun minuteTens(millis: Long): Int = (minutes(millis) / 10).toInt()

    fun minuteOnes(millis: Long): Int = (minutes(millis) % 10).toInt()

    fun secondTens(millis: Long): Int = (seconds(millis) / 10).toInt()

    fun secondOnes(millis: Long): Int = (seconds(millis) % 10).toInt()
}
