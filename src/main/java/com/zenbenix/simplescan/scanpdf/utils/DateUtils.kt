package com.zenbenix.simplescan.scanpdf.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.abs

/**
 * Date formatting and comparison helpers.
 */
object DateUtils {
    /**
     * [milliseconds] since the epoch written with [pattern] in the default locale and time zone.
     */
    fun formatDateFromMilliseconds(milliseconds: Long, pattern: String): String =
        SimpleDateFormat(pattern, Locale.getDefault()).format(Date(milliseconds))

    /**
     * True when the two instants, in milliseconds, lie more than 24 hours apart.
     */
    fun isMoreThanOneDayApart(firstMillis: Long, secondMillis: Long): Boolean =
        abs(secondMillis - firstMillis) > TimeUnit.DAYS.toMillis(1)
}
