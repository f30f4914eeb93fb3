package com.zenbenix.simplescan.scanpdf.notification.model

import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.zenbenix.simplescan.scanpdf.R
import com.zenbenix.simplescan.scanpdf.notification.NotificationType
import kotlinx.parcelize.Parcelize

/**
 * What a full-screen notification shows: its texts and pictures.
 */
sealed class ContentFullscreen : Parcelable {
    /** Invites the user to enhance a photo. */
    @Parcelize
    data object Enhance : ContentFullscreen()
}

@get:StringRes
val ContentFullscreen.title: Int
    get() = when (this) {
        ContentFullscreen.Enhance -> R.string.title_notification_enhance
    }

@get:StringRes
val ContentFullscreen.description: Int
    get() = when (this) {
        ContentFullscreen.Enhance -> R.string.description_notification_enhance
    }

@get:StringRes
val ContentFullscreen.titleCta: Int
    get() = when (this) {
        ContentFullscreen.Enhance -> R.string.cta_notification_enhance
    }

/** The big picture of the notification and of the lock-screen page. */
@get:DrawableRes
val ContentFullscreen.imageContent: Int
    get() = when (this) {
        ContentFullscreen.Enhance -> R.drawable.img_notification_enhance
    }

/** The large icon in the collapsed status-bar notification. */
@get:DrawableRes
val ContentFullscreen.imageContentInStatusBar: Int
    get() = when (this) {
        ContentFullscreen.Enhance -> R.drawable.img_notification_enhance_small
    }

/**
 * A full-screen notification is also shown in the status bar only when it has content to show.
 */
fun NotificationType.FullScreenNotification.canShowInStatusBar(): Boolean = content != null
