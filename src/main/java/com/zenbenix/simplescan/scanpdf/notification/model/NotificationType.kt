/*
 * Models notifications as a closed, parcelable hierarchy keyed by a numeric notification id, so a
 * type can travel through Android bundles and be matched exhaustively with when. Custom-layout
 * notifications carry a title, body, call-to-action text and drawable resources for collapsed and
 * expanded views. Reminders instead carry a description, an image URL with a fallback resource and
 * a call-to-action. Undefine stands for no usable type and always reports id -1.
 */
package com.zenbenix.simplescan.scanpdf.notification.model

import android.os.Parcelable
import androidx.annotation.DrawableRes
import kotlinx.parcelize.Parcelize

sealed class NotificationType(open val notificationId: Int) : Parcelable {
    @Parcelize
    class Undefine: NotificationType(-1) {
        companion object
    }
    /**
     * Each data subclass overrides every property and passes the same values up, so the parent's
     * fields and the overrides always hold identical values.
     */
    sealed class CustomLayout(override val notificationId: Int, open val title: String,
                              open val body: String,
                              open val contentCTA: String,
                              @DrawableRes open val collapseImage: Int,
                              @DrawableRes open val expandedImage : Int,
    ): NotificationType(notificationId) {
        @Parcelize
        data class CMP(override val notificationId: Int,
                       override val title: String,
                       override val body: String,
                       override val contentCTA: String,
                       @DrawableRes override val collapseImage: Int,
                       @DrawableRes override val expandedImage : Int): CustomLayout(
            notificationId = notificationId,
            title = title,
            body = body,
            collapseImage = collapseImage,
            expandedImage = expandedImage,
            contentCTA = contentCTA
        ) {
            companion object
        }
        @Parcelize
        data class Daily(override val notificationId: Int,
                         override val title: String,
                         override val body: String,
                         override val contentCTA: String,
                         @DrawableRes override val collapseImage: Int,
                         @DrawableRes override val expandedImage : Int): CustomLayout(
            notificationId = notificationId,
            title = title,
            body = body,
            collapseImage = collapseImage,
            expandedImage = expandedImage,
            contentCTA = contentCTA
        ) {
            companion object
        }
    }
    sealed class Reminder(override val notificationId: Int): NotificationType(notificationId) {
        /**
         * This empty companion, like those on the other types, gives a target for companion
         * extension functions.
         */
        companion object
        @Parcelize
        data class NotificationBar(override val notificationId: Int,
                                   val reminderId: String,
                                   val description: String,
                                   val imgUrl: String,
                                   val defaultImageSrc: Int,
                                   val contentCTA: String): Reminder(notificationId = notificationId)
        /**
         * Unlike NotificationBar, this has no reminderId and its call-to-action may be null.
         */
        @Parcelize
        data class LockScreen(override val notificationId: Int,
                              val description: String,
                              val imgUrl: String,
                              val defaultImageSrc: Int,
                              val contentCTA: String?): Reminder(notificationId = notificationId)
    }
}
