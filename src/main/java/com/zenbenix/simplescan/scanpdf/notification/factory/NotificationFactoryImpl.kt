/*
 * Builds and posts the app's Android notifications from NotificationType values, with one builder
 * for each kind: a lock-screen full-screen alert, a persistent tools bar, a reminder about a new
 * file, an unfinished-file prompt and a palmistry card. createNotificationByType picks the
 * builder, and pushNotificationByType posts the result under the type's notifyId; isActive and
 * cancel work on those same ids through the system NotificationManager. On Android O and later,
 * each builder registers its own channel before returning, so building a notification is enough to
 * make its channel exist. Most tap targets open FirstOpenSplashActivity through
 * getPendingIntentClick, carrying a NotificationLauncher extra that names the next screen; the
 * full-screen intent and the palmistry card take their own routes.
 */
package com.zenbenix.simplescan.scanpdf.notification.factory

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat

import com.zenbenix.simplescan.scanpdf.R
import com.zenbenix.simplescan.scanpdf.notification.notificationManager
import com.zenbenix.simplescan.scanpdf.notification.isScreenLocking
import com.zenbenix.simplescan.scanpdf.notification.NotificationType
import com.zenbenix.simplescan.scanpdf.notification.factory.palmistry.PalmistryNotificationFactory
import com.zenbenix.simplescan.scanpdf.notification.model.canShowInStatusBar
import com.zenbenix.simplescan.scanpdf.notification.model.description
import com.zenbenix.simplescan.scanpdf.notification.model.imageContent
import com.zenbenix.simplescan.scanpdf.notification.model.imageContentInStatusBar
import com.zenbenix.simplescan.scanpdf.notification.model.title
import com.zenbenix.simplescan.scanpdf.notification.model.FileTrigger
import com.zenbenix.simplescan.scanpdf.ui.firstopen.FirstOpenSplashActivity
import com.zenbenix.simplescan.scanpdf.ui.notification.ReminderLockScreenActivity
import com.zenbenix.simplescan.scanpdf.utils.getStringByDeviceLanguage
import com.zenbenix.simplescan.scanpdf.utils.DirectionScreen
import com.zenbenix.simplescan.scanpdf.utils.DirectionScreen.ToCamera
import com.zenbenix.simplescan.scanpdf.utils.DirectionScreen.ToEdit
import com.zenbenix.simplescan.scanpdf.utils.DirectionScreen.ToOtherFile
import com.zenbenix.simplescan.scanpdf.utils.DirectionScreen.ToRecentFile
import com.zenbenix.simplescan.scanpdf.utils.DirectionScreen.ToSplash
import com.zenbenix.simplescan.scanpdf.utils.LauncherNextAction
import com.zenbenix.simplescan.scanpdf.utils.LauncherNextAction.NotificationLauncher
import com.zenbenix.simplescan.scanpdf.utils.LauncherNextAction.NotificationLauncher.NotificationFrom
import com.mobile.core.analytics.Analytics
import com.mobile.core.permission.canShowNotificationFullscreen

import timber.log.Timber

/**
 * Holds only the Context and keeps no state between calls, so each call rebuilds its views,
 * bitmaps and pending intents from scratch.
 */
class NotificationFactoryImpl(private val context: Context) : NotificationFactory {
    override fun isActive(id: Int): Boolean {
        val notificationManager = context.notificationManager
        // Only ids are compared, and only notifications this app still shows are listed, so one
        // the user dismissed or that was auto-cancelled on tap no longer counts as active.
        val listIdActive = notificationManager.activeNotifications.map { it.id }
        return listIdActive.contains(id)
    }

    /**
     * Returns null for any NotificationType subtype not matched below, so callers of this method
     * must be ready for a null result.
     */
    override fun createNotificationByType(notificationType: NotificationType): Notification? {
        return when (notificationType) {
            is NotificationType.FullScreenNotification -> {
                createNotificationFullscreen(notificationType)
            }

            is NotificationType.ForeverNotification -> {
                createNotifyForever(notificationType)
            }

            is NotificationType.ReminderNotificationByData -> {
                createNotifyReminderData(notificationType)
            }

            is NotificationType.HideAppNotification -> {
                // The argument is smart cast to HideAppNotification here, so Kotlin resolves this
                // call to the more specific private overload below rather than to this method.
                createNotificationByType(notificationType)
            }

            is NotificationType.PalmistryNotification -> {
                createNotificationByPalmistry()
            }

            else -> {
                null
            }
        }
    }

    /**
     * Posting under a notifyId that is already shown replaces that notification in place instead
     * of adding a second one.
     */
    override fun pushNotificationByType(notificationType: NotificationType) {
        context.notificationManager
            .notify(notificationType.notifyId, createNotificationByType(notificationType))
    }

    override fun cancel(id: Int) {
        context.notificationManager.cancel(id)
    }

    /**
     * Builds a high-priority, auto-cancelling alert. The status-bar content and the full-screen
     * intent are decided separately, so either, both or neither may be applied to the same
     * notification.
     */
    private fun createNotificationFullscreen(type: NotificationType.FullScreenNotification): Notification {
        val channelId = NOTIFICATION_ID_FULL_SCREEN
        val notificationBuilder = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(R.drawable.ic_logo_noti_fullscr)
            .setColor(context.getColor(R.color.primary))
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setOngoing(false)
            .setAutoCancel(true)
            .setShowWhen(false)
        // Title, text, images and the tap action are set only when canShowInStatusBar allows it;
        // without them the notification carries just icon, colour and flags.
        if (type.canShowInStatusBar()){
            setViewInStatusBar(notificationBuilder,type)
        }
        // The full-screen intent is attached only when both checks return true; on an unlocked
        // screen the same notification stays an ordinary high-priority one.
        val canShowFullScreen = context.canShowNotificationFullscreen() && context.isScreenLocking()
        if (canShowFullScreen) {
            notificationBuilder.setFullScreenIntent(fullScreenIntentDefault(type), true)
        }
        context.notificationManager
            .apply {
                // Channels exist only from Android O on. Creating a channel whose id already
                // exists does not change its importance, so IMPORTANCE_HIGH takes effect only on
                // first creation.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    notificationBuilder.setChannelId(channelId)
                    createNotificationChannel(
                        NotificationChannel(channelId, context.getString(R.string.app_name),
                            NotificationManager.IMPORTANCE_HIGH)
                    )
                }
            }

        return notificationBuilder.build()
    }

    /**
     * Opens ReminderLockScreenActivity. FLAG_UPDATE_CURRENT lets a later call with the same
     * requestCodeFullScreen overwrite the extras of an earlier PendingIntent, so the newest type
     * and content win.
     */
    private fun fullScreenIntentDefault(type: NotificationType.FullScreenNotification): PendingIntent {
        Timber.d("fullScreenIntentDefault $type")
        val intent = ReminderLockScreenActivity.intent(
            context = context,
            launcherNextAction = LauncherNextAction.NotificationLauncher(
                notification = type,
                notificationFrom = NotificationLauncher.NotificationFrom.FULL_SCREEN,
                // Reminder request code 1006 opens the enhance camera, anything else the document scan
                direction = if (type.requestCodeReminder == 1006) ToCamera.Enhance else ToCamera.DocScan(),
                content = type.content
            ))
        return PendingIntent.getActivity(
            context,
            type.requestCodeFullScreen,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    /**
     * Returns the builder unchanged when the type has no content. Otherwise the collapsed view
     * shows imageContentInStatusBar as the large icon and the expanded view shows imageContent as
     * the big picture. bigLargeIcon(null) hides the large icon once expanded, and the cast to
     * Bitmap? selects the Bitmap overload.
     */
    private fun setViewInStatusBar(
        notificationBuilder: NotificationCompat.Builder,
        type: NotificationType.FullScreenNotification
    ): NotificationCompat.Builder {
        val content = type.content
        return if (content != null){
            // The event is logged on every build that has content, before any image is decoded.
            Analytics.track("noti_lock_enhance_view")
            val activeImage = BitmapFactory.decodeResource(context.resources, content.imageContent)
            val inactiveImage = BitmapFactory.decodeResource(context.resources, content.imageContentInStatusBar)
            notificationBuilder
                .setContentTitle(context.getStringByDeviceLanguage(content.title))
                .setContentText(context.getStringByDeviceLanguage(content.description))
                .setLargeIcon(inactiveImage)
                .setStyle(
                    NotificationCompat.BigPictureStyle()
                        .bigPicture(activeImage)
                        .bigLargeIcon(null as Bitmap?)
                )
                .setContentIntent(
                    getPendingIntentClick(type.requestCodeFullScreen) {
                        // A tap on the body always leads to ToCamera.Enhance through the splash,
                        // even where the full-screen path would pick DocScan. This reuses
                        // requestCodeFullScreen, but it targets a different activity, so it does
                        // not collide with the full-screen PendingIntent.
                        putExtra(
                            "ARG_LAUNCHER_NEXT_ACTION_NOTIFICATION", NotificationLauncher(
                                notification = type,
                                notificationFrom = NotificationFrom.STATUS_BAR,
                                direction = ToCamera.Enhance,
                                content = content
                            ))
                    }
                )
        }else notificationBuilder
    }

    /**
     * Builds the tools notification: ongoing and not auto-cancelled, unlike the other kinds, with
     * custom small and big layouts whose buttons each jump to a screen. DecoratedCustomViewStyle
     * keeps the system header and icon around the custom views, and the view event is logged on
     * every build.
     */
    private fun createNotifyForever(notificationType: NotificationType.ForeverNotification): Notification {
        val channelId = NOTIFICATION_ID_TOOLS
        Analytics.track("noti_not_close_view")
        val notificationBuilder = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(R.drawable.ic_logo_noti)
            .setCustomContentView(getSmallNotiView(notificationType))
            .setCustomBigContentView(getBigNotiView(notificationType))
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setOngoing(true)
            .setAutoCancel(false)
            .setShowWhen(true)
            .setStyle(NotificationCompat.DecoratedCustomViewStyle())
        context.notificationManager
            .apply {
                // Uses the same channel setup as the other builders but at default importance, so
                // this notification does not pop up as a heads-up.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    notificationBuilder.setChannelId(channelId)
                    createNotificationChannel(
                        NotificationChannel(channelId, context.getString(R.string.app_name),
                            NotificationManager.IMPORTANCE_DEFAULT)
                    )
                }
            }

        return notificationBuilder.build()
    }

    /**
     * Text, bitmaps and the tap action all come from PalmistryNotificationFactory. This method
     * only assembles them into the same big-picture layout that setViewInStatusBar uses.
     */
    private fun createNotificationByPalmistry(): Notification {
        val channelId = NOTIFICATION_ID_PALMISTRY
        Analytics.track("noti_palmistry_view")
        val contentNotification = PalmistryNotificationFactory.getContentNotification(context)
        val notificationBuilder = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(R.drawable.ic_logo_noti)
            .setContentTitle(context.getStringByDeviceLanguage(contentNotification.title))
            .setContentText(context.getStringByDeviceLanguage(contentNotification.description))
            .setLargeIcon(PalmistryNotificationFactory.createBitmap(context, contentNotification.smallIcon))
            .setStyle(
                NotificationCompat.BigPictureStyle()
                    .bigPicture(PalmistryNotificationFactory.createBitmap(context, contentNotification.bigImage))
                    .bigLargeIcon(null as Bitmap?)
            )
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setAutoCancel(true)
            .setOngoing(false)
            .setShowWhen(true)
            .setContentIntent(PalmistryNotificationFactory.getPendingIntent(context))
        context.notificationManager
            .apply {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    notificationBuilder.setChannelId(channelId)
                    createNotificationChannel(
                        NotificationChannel(channelId, context.getString(R.string.app_name),
                            NotificationManager.IMPORTANCE_HIGH)
                    )
                }
            }

        return notificationBuilder.build()
    }

    /**
     * The pending intent is built first, and that step also logs the analytics event for the
     * trigger kind. The custom views then fill in the trigger's own title and content.
     */
    private fun createNotifyReminderData(notificationType: NotificationType.ReminderNotificationByData): Notification {
        val channelId = NOTIFICATION_ID_REMINDER_DATA
        val pendingIntent = getPendingIntentNotificationReminder(notificationType)
        val notificationBuilder = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(R.drawable.ic_logo_noti)
            .setCustomContentView(customSmallReminderView(notificationType))
            .setCustomBigContentView(customBigReminderView(notificationType))
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setAutoCancel(true)
            .setOngoing(false)
            .setShowWhen(true)
            .setContentIntent(pendingIntent)
            .setStyle(NotificationCompat.DecoratedCustomViewStyle())
        context.notificationManager
            .apply {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    notificationBuilder.setChannelId(channelId)
                    createNotificationChannel(
                        NotificationChannel(channelId, context.getString(R.string.app_name),
                            NotificationManager.IMPORTANCE_HIGH)
                    )
                }
            }

        return notificationBuilder.build()
    }

    /**
     * Has the same shape as the reminder builder, but the text comes from fixed resource strings
     * and every tap goes to ToSplash.
     */
    private fun createNotificationByType(notificationType: NotificationType.HideAppNotification): Notification {
        val channelId = NOTIFICATION_ID_HIDE_OR_KILL_APP
        val pendingIntent = getPendingIntentNotificationHideApp(notificationType)
        val notificationBuilder = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(R.drawable.ic_logo_noti)
            .setCustomContentView(getSmallHideAppNotificationView(notificationType))
            .setCustomBigContentView(getBigHideAppNotificationView(notificationType))
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setOngoing(false)
            .setAutoCancel(true)
            .setShowWhen(true)
            .setStyle(NotificationCompat.DecoratedCustomViewStyle())
            .setContentIntent(pendingIntent)
        context.notificationManager
            .apply {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    notificationBuilder.setChannelId(channelId)
                    createNotificationChannel(
                        NotificationChannel(channelId, context.getString(R.string.app_name),
                            NotificationManager.IMPORTANCE_HIGH)
                    )
                }
            }

        return notificationBuilder.build()
    }

    /**
     * Each button gets its own request code, because PendingIntents for the same activity match
     * regardless of extras. With one shared code, FLAG_UPDATE_CURRENT would make every button
     * carry the last extras. For example, tapping Recent fires code 100001 with ToRecentFile. The
     * add button and the root share 100000 because both carry ToSplash.
     */
    private fun getSmallNotiView(notificationType: NotificationType.ForeverNotification): RemoteViews {
        return RemoteViews(context.packageName, R.layout.layout_service_small_notification).apply {
            setOnClickPendingIntent(R.id.ivNotiSmallAdd, getPendingIntentClick(100000) {
                putExtra("ARG_LAUNCHER_NEXT_ACTION_NOTIFICATION", NotificationLauncher(
                    notification = notificationType,
                    notificationFrom = NotificationFrom.STATUS_BAR,
                    direction = ToSplash
                ))
            })
            setOnClickPendingIntent(R.id.ivNotiSmallRecent, getPendingIntentClick(100001) {
                putExtra("ARG_LAUNCHER_NEXT_ACTION_NOTIFICATION", NotificationLauncher(
                    notification = notificationType,
                    notificationFrom = NotificationFrom.STATUS_BAR,
                    direction = ToRecentFile
                ))
            })
            setOnClickPendingIntent(R.id.ivNotiSmallDocsScan, getPendingIntentClick(100002) {
                putExtra("ARG_LAUNCHER_NEXT_ACTION_NOTIFICATION", NotificationLauncher(
                    notification = notificationType,
                    notificationFrom = NotificationFrom.STATUS_BAR,
                    direction = ToCamera.DocScan()
                ))
            })
            setOnClickPendingIntent(R.id.ivNotiSmallIdCard, getPendingIntentClick(100003) {
                putExtra("ARG_LAUNCHER_NEXT_ACTION_NOTIFICATION", NotificationLauncher(
                    notification = notificationType,
                    notificationFrom = NotificationFrom.STATUS_BAR,
                    direction = ToCamera.IdCard()
                ))
            })
            setOnClickPendingIntent(R.id.rootNotiSmall, getPendingIntentClick(100000) {
                putExtra("ARG_LAUNCHER_NEXT_ACTION_NOTIFICATION", NotificationLauncher(
                    notification = notificationType,
                    notificationFrom = NotificationFrom.STATUS_BAR,
                    direction = ToSplash
                ))
            })
        }
    }

    /**
     * Uses the same request codes as getSmallNotiView, so a button in either layout resolves to
     * the same PendingIntent for the same action. The big layout has no add button and sets its
     * labels from string resources.
     */
    private fun getBigNotiView(notificationType: NotificationType.ForeverNotification): RemoteViews {
        return RemoteViews(context.packageName, R.layout.layout_service_big_notification).apply {
            setTextViewText(R.id.tvNotiBigRecent, context.getString(R.string.text_recent))
            setTextViewText(R.id.tvNotiBigDocsScan, context.getString(R.string.docs_scan))
            setTextViewText(R.id.tvNotiBigIdCard, context.getString(R.string.id_card))
            setOnClickPendingIntent(R.id.contentRecent, getPendingIntentClick(100001) {
                putExtra("ARG_LAUNCHER_NEXT_ACTION_NOTIFICATION", NotificationLauncher(
                    notification = notificationType,
                    notificationFrom = NotificationFrom.STATUS_BAR,
                    direction = ToRecentFile
                ))
            })
            setOnClickPendingIntent(R.id.contentDocsScan, getPendingIntentClick(100002) {
                putExtra("ARG_LAUNCHER_NEXT_ACTION_NOTIFICATION", NotificationLauncher(
                    notification = notificationType,
                    notificationFrom = NotificationFrom.STATUS_BAR,
                    direction = ToCamera.DocScan()
                ))
            })
            setOnClickPendingIntent(R.id.contentIdCard, getPendingIntentClick(100003) {
                putExtra("ARG_LAUNCHER_NEXT_ACTION_NOTIFICATION", NotificationLauncher(
                    notification = notificationType,
                    notificationFrom = NotificationFrom.STATUS_BAR,
                    direction = ToCamera.IdCard()
                ))
            })
            setOnClickPendingIntent(R.id.rootNotiBig, getPendingIntentClick(100000) {
                putExtra("ARG_LAUNCHER_NEXT_ACTION_NOTIFICATION", NotificationLauncher(
                    notification = notificationType,
                    notificationFrom = NotificationFrom.STATUS_BAR,
                    direction = ToSplash
                ))
            })
        }
    }

    /**
     * Fills the small new-file layout with two resource strings; the big variant below does the
     * same with the big layout's view ids.
     */
    private fun getSmallHideAppNotificationView(notificationType: NotificationType.HideAppNotification): RemoteViews {
        return RemoteViews(context.packageName, R.layout.layout_new_file_small_notification).apply {
            setTextViewText(R.id.tvTitleSmallNotiServer, context.getString(R.string.you_have_an_unfinished_file))
            setTextViewText(R.id.tvNameFileSmallNotiServer, context.getString(R.string.check_now))
        }
    }

    private fun getBigHideAppNotificationView(notificationType: NotificationType.HideAppNotification): RemoteViews {
        return RemoteViews(context.packageName, R.layout.layout_new_file_big_notification).apply {
            setTextViewText(R.id.tvTitleBigNotiServer, context.getString(R.string.you_have_an_unfinished_file))
            setTextViewText(R.id.tvNameFileBigNotiServer, context.getString(R.string.check_now))
        }
    }

    /**
     * Reuses the hide-app layouts, filling the title and file-name slots with the trigger's title
     * and content instead of resource strings.
     */
    private fun customBigReminderView(notificationType: NotificationType.ReminderNotificationByData): RemoteViews {
        return RemoteViews(context.packageName, R.layout.layout_new_file_big_notification).apply {
            val dataServer = notificationType.data
            setTextViewText(R.id.tvTitleBigNotiServer, dataServer.title)
            setTextViewText(R.id.tvNameFileBigNotiServer, dataServer.content)
        }
    }

    private fun customSmallReminderView(notificationType: NotificationType.ReminderNotificationByData): RemoteViews {
        return RemoteViews(context.packageName, R.layout.layout_new_file_small_notification).apply {
            val dataServer = notificationType.data
            setTextViewText(R.id.tvTitleSmallNotiServer, dataServer.title)
            setTextViewText(R.id.tvNameFileSmallNotiServer, dataServer.content)
        }
    }

    /**
     * Every tap route into the splash is built here. The caller's block adds extras first, then
     * CLEAR_TASK with NEW_TASK starts the splash in a fresh task and drops any activities left
     * open. FLAG_IMMUTABLE is required for PendingIntents on Android 12 and later.
     */
    private fun getPendingIntentClick(
        requestCode: Int,
        intentBuilder: Intent.() -> Unit = {}
    ): PendingIntent {
        val intent = Intent(context, FirstOpenSplashActivity::class.java).apply {
            this.intentBuilder()
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        return PendingIntent.getActivity(
            context,
            requestCode,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    /**
     * Picks the next screen from the trigger: a PDF maps to ToOtherFile and an image to ToEdit,
     * each with its uri and its own event. Any other trigger puts a null extra, so the tap still
     * opens the splash but carries no launcher action. notifyId doubles as the request code, so
     * each reminder id keeps its own PendingIntent.
     */
    private fun getPendingIntentNotificationReminder(
        notificationType: NotificationType.ReminderNotificationByData
    ): PendingIntent {
        val dataServer = notificationType.data
        val directionScreen: DirectionScreen? = when (dataServer) {
            is FileTrigger.Pdf -> {
                Analytics.track("noti_file_pdf_view")
                ToOtherFile(dataServer.uri)
            }

            is FileTrigger.Image -> {
                // Screenshots and other new photos both lead to ToEdit and differ only in the
                // logged event name.
                Analytics.track(if (dataServer.isScreenShort) "noti_screenshot_view" else "noti_new_photo_view")
                ToEdit(dataServer.uri)
            }

            else -> {
                null
            }
        }
        return getPendingIntentClick(notificationType.notifyId) {
            putExtra("ARG_LAUNCHER_NEXT_ACTION_NOTIFICATION", if (directionScreen != null) NotificationLauncher(
                notification = notificationType,
                notificationFrom = NotificationFrom.STATUS_BAR,
                direction = directionScreen
            )else null)
        }
    }

    /**
     * Like the reminder route, this uses notifyId as the request code, but the next screen is
     * always ToSplash.
     */
    private fun getPendingIntentNotificationHideApp(
        notificationType: NotificationType.HideAppNotification
    ): PendingIntent {
        return getPendingIntentClick(notificationType.notifyId) {
            putExtra("ARG_LAUNCHER_NEXT_ACTION_NOTIFICATION", NotificationLauncher(
                notification = notificationType,
                notificationFrom = NotificationFrom.STATUS_BAR,
                direction = ToSplash
            ))
        }
    }


    /**
     * Each builder passes its id both to the Builder and to the NotificationChannel it creates, so
     * a notification and its channel always agree. Every channel is shown in system settings under
     * the app name.
     */
    companion object {
        const val NOTIFICATION_CHANNEL = "Doc Scan Notification"
        const val NOTIFICATION_ID_FULL_SCREEN = "NOTIFICATION_ID_FULL_SCREEN"
        const val NOTIFICATION_ID_REMINDER_DATA = "NOTIFICATION_ID_REMINDER_DATA"
        const val NOTIFICATION_ID_HIDE_OR_KILL_APP = "NOTIFICATION_ID_HIDE_OR_KILL_APP"
        const val NOTIFICATION_ID_TOOLS = "NOTIFICATION_ID_TOOLS"
        const val NOTIFICATION_ID_PALMISTRY = "NOTIFICATION_ID_PALMISTRY"
    }
}
