package com.zenbenix.simplescan.scanpdf.notification

import android.os.Parcelable
import java.util.concurrent.TimeUnit
import kotlinx.parcelize.Parcelize

/**
 * When a notification is pushed: once after a delay, or every day at a fixed hour and minute.
 */
sealed class ReminderType : Parcelable {
    /** Pushes once, [time] [timeUnit] from now. */
    @Parcelize
    data class OneTime(val time: Long, val timeUnit: TimeUnit) : ReminderType()

    /** Pushes every day at [hour]:[minute] local time. */
    @Parcelize
    data class Schedule(val hour: Int, val minute: Int) : ReminderType()
}
