/*
 * Describes when a reminder fires as a closed set of Parcelable values: either a single delay
 * given as an amount plus a TimeUnit, or a Schedule at an hour and minute that repeats by a day
 * step or on one weekday. Each concrete class writes its fields to a Parcel in a fixed order, and
 * its CREATOR reads them back in exactly that order, so the two must always be changed together.
 * Enum values travel as their name strings and are rebuilt with valueOf. Every class compares and
 * hashes over all its fields, so two strategies holding the same values are equal.
 */
package com.zenbenix.simplescan.scanpdf.notification.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.IntRange
import java.util.concurrent.TimeUnit

/**
 * Because this class and Schedule are both sealed, a when over a ReminderStrategy can list
 * OneTime, DayStepSchedule and DayOfWeekSchedule without an else branch.
 */
sealed class ReminderStrategy: Parcelable {
    class OneTime(
        val notifyTime: Long,
        val notifyTimeUnit: TimeUnit
    ): ReminderStrategy() {
        class OneTimeParcelCreator : Parcelable.Creator<OneTime> {
            /**
             * Reads a long and then a string, matching writeToParcel; the !! throws on a null
             * string, and valueOf throws IllegalArgumentException for a name that matches no
             * TimeUnit constant.
             */
            override fun createFromParcel(parcel: Parcel) = OneTime(
                notifyTime = parcel.readLong(),
                notifyTimeUnit = TimeUnit.valueOf(parcel.readString()!!)
            )

            override fun newArray(size: Int): Array<OneTime?> = arrayOfNulls(size)
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OneTime) return false

            if (notifyTime != other.notifyTime) return false
            if (notifyTimeUnit != other.notifyTimeUnit) return false

            return true
        }

        /**
         * Uses the same fields as equals, so values that are equal also hash alike; a field added
         * to one method must be added to the other.
         */
        override fun hashCode(): Int {
            var result = notifyTime.hashCode()
            result = 31 * result + notifyTimeUnit.hashCode()
            return result
        }

        override fun toString(): String {
            return "OneTime(notifyTime=$notifyTime, notifyTimeUnit=$notifyTimeUnit)"
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.apply {
                writeLong(notifyTime)
                // The unit is stored by its name, so the creator can resolve it with
                // TimeUnit.valueOf.
                writeString(notifyTimeUnit.name)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<OneTime> = OneTimeParcelCreator()
        }
    }

    sealed class Schedule: ReminderStrategy() {
        abstract val notifyTimeHour: Int
        abstract val notifyTimeMinute: Int

        /**
         * IntRange is a lint hint only; nothing here rejects a negative value at runtime.
         */
        @get:IntRange(from = 0)
        abstract val minimumTimeCurrentToNotify: Long
    }

    /**
     * With the defaults, DayStepSchedule(9, 30) has stepDay 1 and minimumTimeCurrentToNotify 0;
     * the hour and minute are not range-checked.
     */
    class DayStepSchedule(
        override val notifyTimeHour: Int,
        override val notifyTimeMinute: Int,

        @IntRange(from = 1)
        val stepDay: Int = 1,

        @IntRange(from = 0)
        override val minimumTimeCurrentToNotify: Long = 0
    ): Schedule() {
        class DayStepScheduleParcelCreator : Parcelable.Creator<DayStepSchedule> {
            /**
             * Reads hour, minute, stepDay and then the long, the same order that writeToParcel
             * uses.
             */
            override fun createFromParcel(parcel: Parcel) = DayStepSchedule(
                notifyTimeHour = parcel.readInt(),
                notifyTimeMinute = parcel.readInt(),
                stepDay = parcel.readInt(),
                minimumTimeCurrentToNotify = parcel.readLong()
            )

            override fun newArray(size: Int): Array<DayStepSchedule?> = arrayOfNulls(size)
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DayStepSchedule) return false

            if (notifyTimeHour != other.notifyTimeHour) return false
            if (notifyTimeMinute != other.notifyTimeMinute) return false
            if (stepDay != other.stepDay) return false
            if (minimumTimeCurrentToNotify != other.minimumTimeCurrentToNotify) return false

            return true
        }

        /**
         * Example: hour 9, minute 30, stepDay 1, bound 0 gives 9, then 31*9+30=309, then
         * 31*309+1=9580, then 31*9580+0=296980.
         */
        override fun hashCode(): Int {
            var result = notifyTimeHour
            result = 31 * result + notifyTimeMinute
            result = 31 * result + stepDay
            result = 31 * result + minimumTimeCurrentToNotify.hashCode()
            return result
        }

        override fun toString(): String {
            return "DayStepSchedule(notifyTimeHour=$notifyTimeHour, notifyTimeMinute=$notifyTimeMinute, stepDay=$stepDay, minimumTimeCurrentToNotify=$minimumTimeCurrentToNotify)"
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.apply {
                writeInt(notifyTimeHour)
                writeInt(notifyTimeMinute)
                writeInt(stepDay)
                writeLong(minimumTimeCurrentToNotify)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<DayStepSchedule> = DayStepScheduleParcelCreator()
        }
    }

    /**
     * Unlike DayStepSchedule, this class has no defaults, and its parcel layout puts the long
     * before the day.
     */
    class DayOfWeekSchedule(
        override val notifyTimeHour: Int,
        override val notifyTimeMinute: Int,
        override val minimumTimeCurrentToNotify: Long,
        val dayOfWeek: Day
    ): Schedule() {
        class DayOfWeekScheduleParcelCreator : Parcelable.Creator<DayOfWeekSchedule> {
            override fun createFromParcel(parcel: Parcel) = DayOfWeekSchedule(
                notifyTimeHour = parcel.readInt(),
                notifyTimeMinute = parcel.readInt(),
                minimumTimeCurrentToNotify = parcel.readLong(),
                dayOfWeek = Day.CREATOR.createFromParcel(parcel)
            )

            override fun newArray(size: Int): Array<DayOfWeekSchedule?> = arrayOfNulls(size)
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DayOfWeekSchedule) return false

            if (notifyTimeHour != other.notifyTimeHour) return false
            if (notifyTimeMinute != other.notifyTimeMinute) return false
            if (minimumTimeCurrentToNotify != other.minimumTimeCurrentToNotify) return false
            if (dayOfWeek != other.dayOfWeek) return false

            return true
        }

        override fun hashCode(): Int {
            var result = notifyTimeHour
            result = 31 * result + notifyTimeMinute
            result = 31 * result + minimumTimeCurrentToNotify.hashCode()
            result = 31 * result + dayOfWeek.hashCode()
            return result
        }

        override fun toString(): String {
            return "DayOfWeekSchedule(notifyTimeHour=$notifyTimeHour, notifyTimeMinute=$notifyTimeMinute, minimumTimeCurrentToNotify=$minimumTimeCurrentToNotify, dayOfWeek=$dayOfWeek)"
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.apply {
                writeInt(notifyTimeHour)
                writeInt(notifyTimeMinute)
                writeLong(minimumTimeCurrentToNotify)
                // The day is written inline rather than with writeParcelable, so no class name
                // precedes it and the reader must call Day.CREATOR directly.
                dayOfWeek.writeToParcel(out, flags)
            }
        }

        /**
         * The seven constants are carried by name, so renaming one breaks decoding of parcels
         * written with the old name.
         */
        enum class Day: Parcelable {
            MONDAY, TUESDAY, WEDNESDAY, THURSDAY, FRIDAY, SATURDAY, SUNDAY;

            class DayParcelCreator : Parcelable.Creator<Day> {
                /**
                 * The !! fails on a null string, and valueOf throws for any unknown name,
                 * including a lower-case spelling.
                 */
                override fun createFromParcel(parcel: Parcel) = valueOf(parcel.readString()!!)
                override fun newArray(size: Int): Array<Day?> = arrayOfNulls(size)
            }

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(out: Parcel, flags: Int) {
                out.apply {
                    writeString(name)
                }
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Day> = DayParcelCreator()
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<DayOfWeekSchedule> = DayOfWeekScheduleParcelCreator()
        }
    }
}
