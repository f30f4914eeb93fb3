package com.zenbenix.simplescan.scanpdf.utils.kotlinx.datetime

import android.content.Context
import android.text.format.DateFormat
import java.util.Locale
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant

/**
 * The date in the medium style of the user's locale, e.g. "Jan 5, 2025".
 */
fun LocalDateTime.formatDateWithUserPreferences(): String =
    java.text.DateFormat.getDateInstance(java.text.DateFormat.MEDIUM, Locale.getDefault())
        .format(java.util.Date(toInstant(TimeZone.currentSystemDefault()).toEpochMilliseconds()))

/**
 * The time of day in the user's 12- or 24-hour setting, e.g. "14:05" or "2:05 PM".
 */
fun LocalDateTime.formatTimeWithUserPreference(context: Context): String =
    DateFormat.getTimeFormat(context)
        .format(java.util.Date(toInstant(TimeZone.currentSystemDefault()).toEpochMilliseconds()))
