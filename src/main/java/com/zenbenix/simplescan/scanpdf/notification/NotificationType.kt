/*
 * Models the kinds of notification the app can post as a sealed hierarchy whose subtypes travel
 * between components as Parcelables, each with a hand-written writeToParcel and matching CREATOR.
 * Every subtype hands its requestCodeReminder to the base class and derives its own notifyId:
 * full-screen notifications reuse the request code, and the others use a fixed NOTIFY_* constant.
 * Companion factories build the preset instances from the ID_* and REQUEST_CODE_* constants. In
 * each subtype, the CREATOR must read values in exactly the order writeToParcel wrote them, so
 * changing a field means editing both sides together.
 */
package com.zenbenix.simplescan.scanpdf.notification

import android.os.Parcel
import android.os.Parcelable
import com.zenbenix.simplescan.scanpdf.notification.model.ContentFullscreen
import com.zenbenix.simplescan.scanpdf.notification.model.FileTrigger
import kotlinx.parcelize.parcelableCreator

/**
 * requestCodeReminder is open so that subclasses can redeclare it as a constructor property, which
 * lets data-class equality and copy include it.
 */
sealed class NotificationType(
    open val requestCodeReminder: Int
) : Parcelable {

    abstract val notifyId: Int

    data class FullScreenNotification(
        override val requestCodeReminder: Int,
        val requestCodeFullScreen: Int,
        val content: ContentFullscreen? = null,
    ) : NotificationType(requestCodeReminder) {
        /**
         * Returns the request code itself, so each full-screen preset posts under its own id:
         * getDefault gives 1002, getEvening 1005 and getEnhance 1006.
         */
        override val notifyId: Int
            get() = requestCodeReminder

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Writes the two ints and then content; writeParcelable also accepts a null content, which
         * is the value every companion factory leaves in place.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(requestCodeReminder)
            dest.writeInt(requestCodeFullScreen)
            dest.writeParcelable(content, flags)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<FullScreenNotification> =
                object : Parcelable.Creator<FullScreenNotification> {
                    // Reads the two ints in constructor order, then content using this class's
                    // loader, so the ContentFullscreen class can be found when the parcel is
                    // unmarshalled in another component.
                    override fun createFromParcel(parcel: Parcel): FullScreenNotification {
                        return FullScreenNotification(
                            parcel.readInt(),
                            parcel.readInt(),
                            parcel.readParcelable<ContentFullscreen?>(
                                FullScreenNotification::class.java.classLoader
                            )
                        )
                    }

                    // Required by Parcelable.Creator; the array starts filled with nulls.
                    override fun newArray(size: Int): Array<FullScreenNotification?> {
                        return arrayOfNulls(size)
                    }
                }

            /**
             * Builds the default preset with request code 1002 and full-screen request code 1234,
             * leaving content null.
             */
            @JvmStatic
            fun getDefault() = FullScreenNotification(
                ID_FULL_SCREEN_REMINDER,
                REQUEST_CODE_OPEN_NOTIFICATION_FULLSCREEN
            )

            @JvmStatic
            fun getEvening() = FullScreenNotification(
                ID_FULL_SCREEN_REMINDER_IN_EVENING,
                REQUEST_CODE_OPEN_NOTIFICATION_FULLSCREEN_IN_EVENING
            )

            /**
             * Uses REQUEST_CODE_OPEN_ENHANCE_SCREEN (100004) as the full-screen request code,
             * unlike the other two presets, which use the 1234/1235 pair.
             */
            @JvmStatic
            fun getEnhance() = FullScreenNotification(
                ID_FULL_SCREEN_ENHANCE,
                REQUEST_CODE_OPEN_ENHANCE_SCREEN
            )
        }

    }

    data class HideAppNotification(
        override val requestCodeReminder: Int,
    ) : NotificationType(requestCodeReminder) {
        /**
         * Fixed at 777 whatever the request code, so every HideAppNotification shares one
         * notification id even when request codes differ.
         */
        override val notifyId: Int
            get() = NOTIFY_HIDE_OR_KILL_APP_ID

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Only the request code is written; notifyId is recomputed after unparcelling, so it needs
         * no slot.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(requestCodeReminder)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<HideAppNotification> =
                object : Parcelable.Creator<HideAppNotification> {
                    override fun createFromParcel(parcel: Parcel): HideAppNotification {
                        return HideAppNotification(parcel.readInt())
                    }

                    override fun newArray(size: Int): Array<HideAppNotification?> {
                        return arrayOfNulls(size)
                    }
                }

            /**
             * Gives request code 1004 while notifyId stays 777.
             */
            @JvmStatic
            fun getDefault() = HideAppNotification(
                ID_HIDE_OR_KILL_APP
            )
        }

    }

    data class ForeverNotification(
        override val requestCodeReminder: Int,
    ) : NotificationType(requestCodeReminder) {
        /**
         * Fixed at 333; getDefault below pairs it with request code 1001.
         */
        override val notifyId: Int
            get() = NOTIFY_FOREVER_ID

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(requestCodeReminder)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ForeverNotification> =
                object : Parcelable.Creator<ForeverNotification> {
                    override fun createFromParcel(parcel: Parcel): ForeverNotification {
                        return ForeverNotification(parcel.readInt())
                    }

                    override fun newArray(size: Int): Array<ForeverNotification?> {
                        return arrayOfNulls(size)
                    }
                }

            @JvmStatic
            fun getDefault() = ForeverNotification(
                ID_FOREVER_REMINDER
            )
        }

    }

    data class PalmistryNotification(
        override val requestCodeReminder: Int,
    ) : NotificationType(requestCodeReminder) {
        /**
         * Fixed at 888; getDefault below pairs it with request code 1008.
         */
        override val notifyId: Int
            get() = NOTIFY_PALMISTRY_ID

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(requestCodeReminder)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<PalmistryNotification> =
                object : Parcelable.Creator<PalmistryNotification> {
                    override fun createFromParcel(parcel: Parcel): PalmistryNotification {
                        return PalmistryNotification(parcel.readInt())
                    }

                    override fun newArray(size: Int): Array<PalmistryNotification?> {
                        return arrayOfNulls(size)
                    }
                }

            @JvmStatic
            fun getDefault() = PalmistryNotification(
                ID_PALMISTRY
            )
        }
    }

    /**
     * Not a data class, so equals falls back to identity and two Undefine instances never compare
     * equal; both its request code and its notifyId are -1.
     */
    class Undefine : NotificationType(-1) {
        override val notifyId: Int
            get() = -1

        override fun describeContents(): Int {
            return 0
        }

        // Undefine carries no state; a single marker int is written and skipped on read.
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Undefine> = object : Parcelable.Creator<Undefine> {
                override fun createFromParcel(parcel: Parcel): Undefine {
                    // Reading the marker keeps the parcel position level with what writeToParcel
                    // wrote, so anything stored after this object is still read from the right
                    // offset.
                    parcel.readInt()
                    return Undefine()
                }

                override fun newArray(size: Int): Array<Undefine?> {
                    return arrayOfNulls(size)
                }
            }
        }

    }

    /**
     * Each subtype redeclares data with a narrower FileTrigger type, which fixes the concrete type
     * its CREATOR reads back.
     */
    sealed class ReminderNotificationByData(
        open val data: FileTrigger,
        override val requestCodeReminder: Int
    ) : NotificationType(requestCodeReminder) {

        data class NotificationImage(
            override val data: FileTrigger.Image,
            override val requestCodeReminder: Int,
        ) : ReminderNotificationByData(data, requestCodeReminder) {
            /**
             * Fixed at 555, so every image reminder shares one notification id whatever its data
             * or request code.
             */
            override val notifyId: Int
                get() = NOTIFY_REMINDER_IMAGE_ID

            override fun describeContents(): Int {
                return 0
            }

            /**
             * Calls writeToParcel on data directly instead of writeParcelable, so no class name or
             * null marker is written; the data fields come first, followed by the request code.
             */
            override fun writeToParcel(dest: Parcel, flags: Int) {
                data.writeToParcel(dest, flags)
                dest.writeInt(requestCodeReminder)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<NotificationImage> =
                    object : Parcelable.Creator<NotificationImage> {
                        // Because no class name precedes the data, it is read with the Image
                        // creator chosen at compile time, and only then is the trailing request
                        // code read; swapping these two reads would misalign the parcel.
                        override fun createFromParcel(parcel: Parcel): NotificationImage {
                            return NotificationImage(
                                parcelableCreator<FileTrigger.Image>().createFromParcel(parcel),
                                parcel.readInt()
                            )
                        }

                        override fun newArray(size: Int): Array<NotificationImage?> {
                            return arrayOfNulls(size)
                        }
                    }
            }
        }

        data class NotificationPdf(
            override val data: FileTrigger.Pdf,
            override val requestCodeReminder: Int,
        ) : ReminderNotificationByData(data, requestCodeReminder) {
            /**
             * Fixed at 666, so PDF reminders share one id that is distinct from the 555 used for
             * image reminders.
             */
            override val notifyId: Int
                get() = NOTIFY_REMINDER_PDF_ID

            override fun describeContents(): Int {
                return 0
            }

            /**
             * Same layout as NotificationImage: inline PDF data, then the request code.
             */
            override fun writeToParcel(dest: Parcel, flags: Int) {
                data.writeToParcel(dest, flags)
                dest.writeInt(requestCodeReminder)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<NotificationPdf> =
                    object : Parcelable.Creator<NotificationPdf> {
                        // Reads the inline data with the Pdf creator, which must match the
                        // concrete type written by writeToParcel above.
                        override fun createFromParcel(parcel: Parcel): NotificationPdf {
                            return NotificationPdf(
                                parcelableCreator<FileTrigger.Pdf>().createFromParcel(parcel),
                                parcel.readInt()
                            )
                        }

                        override fun newArray(size: Int): Array<NotificationPdf?> {
                            return arrayOfNulls(size)
                        }
                    }
            }
        }

    }

    companion object {
        /**
         * Request codes in the 100000 range; of these, only the enhance code (100004) is used in
         * this file, as a full-screen request code.
         */
        const val REQUEST_CODE_OPEN_SPLASH_SCREEN = 100000
        const val REQUEST_CODE_OPEN_RECENT_PROJECT = 100001
        const val REQUEST_CODE_OPEN_CAMERA_DOC_SCAN = 100002
        const val REQUEST_CODE_OPEN_CAMERA_ID_CARD = 100003
        const val REQUEST_CODE_OPEN_ENHANCE_SCREEN = 100004

        /**
         * Fixed notifyId values for the types that do not reuse their request code; they do not
         * overlap with the full-screen ids 1002, 1005 and 1006.
         */
        const val NOTIFY_REMINDER_IMAGE_ID = 555
        const val NOTIFY_REMINDER_PDF_ID = 666
        const val NOTIFY_HIDE_OR_KILL_APP_ID = 777
        const val NOTIFY_FOREVER_ID = 333
        const val NOTIFY_PALMISTRY_ID = 888

        /**
         * requestCodeReminder values passed in by the companion getDefault, getEvening and
         * getEnhance factories; for the three full-screen presets they double as the notification
         * id.
         */
        const val ID_FULL_SCREEN_REMINDER = 1002
        const val ID_FULL_SCREEN_REMINDER_IN_EVENING = 1005
        const val ID_FULL_SCREEN_ENHANCE = 1006
        const val ID_HIDE_OR_KILL_APP = 1004
        const val ID_FOREVER_REMINDER = 1001
        const val ID_PALMISTRY = 1008

        /**
         * requestCodeFullScreen values for the default and evening full-screen presets.
         */
        const val REQUEST_CODE_OPEN_NOTIFICATION_FULLSCREEN = 1234
        const val REQUEST_CODE_OPEN_NOTIFICATION_FULLSCREEN_IN_EVENING = 1235
    }
}
