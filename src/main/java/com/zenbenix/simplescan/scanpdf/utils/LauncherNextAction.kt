package com.zenbenix.simplescan.scanpdf.utils

import android.net.Uri
import android.os.Parcelable
import com.zenbenix.simplescan.scanpdf.notification.NotificationType
import com.zenbenix.simplescan.scanpdf.notification.model.ContentFullscreen
import kotlinx.parcelize.Parcelize

/**
 * Why the app was started and where the splash goes next; passed between activities as an extra.
 */
sealed class LauncherNextAction : Parcelable {

    /** Opened from inside the app, e.g. the launcher icon, from [fromScreen]. */
    @Parcelize
    data class InAppScreen(val fromScreen: FromScreen) : LauncherNextAction() {
        enum class FromScreen { SPLASH }
    }

    /** Opened by tapping a notification of [notification] shown in [notificationFrom]. */
    @Parcelize
    data class NotificationLauncher(
        val notification: NotificationType,
        val notificationFrom: NotificationFrom,
        val direction: DirectionScreen,
        val content: ContentFullscreen? = null,
    ) : LauncherNextAction() {
        enum class NotificationFrom { STATUS_BAR, FULL_SCREEN }
    }

    /** Opened from a launcher shortcut. */
    @Parcelize
    data class AppShortcuts(val type: AppShortcutType) : LauncherNextAction() {
        enum class AppShortcutType { UNINSTALL, SCAN_DOCUMENT, ENHANCE_PHOTO }
    }

    /** Opened to view a file while the app is being set as the default viewer. */
    @Parcelize
    data class SetAppAsDefault(
        val currentPath: String?,
        val currentUri: Uri?,
        val fileType: String?,
        val isFinishSplash: Boolean,
    ) : LauncherNextAction()

    /** Opened by another app to [action] a file. */
    @Parcelize
    data class AnotherApp(
        val action: OpenWithAction,
        val currentPath: String?,
        val currentUri: Uri?,
    ) : LauncherNextAction()
}

/**
 * What another app asked this one to do with a file.
 */
enum class OpenWithAction { Read }
