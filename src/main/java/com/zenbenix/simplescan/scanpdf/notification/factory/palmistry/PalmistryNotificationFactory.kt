/*
 * Supplies the content, tap action and scheduling for the palmistry notification.
 * getContentNotification cycles through three content entries using a counter kept in
 * SharedPreferences, and getPendingIntent builds the tap intent that opens FirstOpenSplashActivity
 * with a launcher action aimed at the palmistry camera. pushNotification is the entry point. It
 * needs notification permission and both remote flags, then passes id 1008 to
 * checkNotificationActiveAndCancel and asks NotificationExecutor for an interval push at 17:29.
 */
package com.zenbenix.simplescan.scanpdf.notification.factory.palmistry

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.core.remoteconfig.extension.remoteData
import com.core.remoteconfig.extension.remoteUi
import com.zenbenix.simplescan.scanpdf.R
import com.zenbenix.simplescan.scanpdf.notification.checkNotificationActiveAndCancel
import com.zenbenix.simplescan.scanpdf.notification.NotificationType
import com.zenbenix.simplescan.scanpdf.notification.ReminderType
import com.zenbenix.simplescan.scanpdf.notification.executor.NotificationExecutor
import com.zenbenix.simplescan.scanpdf.ui.firstopen.FirstOpenSplashActivity
import com.zenbenix.simplescan.scanpdf.utils.DirectionScreen
import com.zenbenix.simplescan.scanpdf.utils.LauncherNextAction
import com.mobile.core.permission.isGrantedPostNotification

object PalmistryNotificationFactory {

    /**
     * Fields are resource ids, not loaded images or text, so callers must resolve them through
     * resources, for example with createBitmap.
     */
    data class ContentNotificationPalmistry(
        val smallIcon: Int,
        val bigImage: Int,
        val title: Int,
        val description: Int
    )

    /**
     * List order is the rotation order, and adding an entry lengthens the cycle because the index
     * is taken modulo the list size.
     */
    private val listContent = listOf(
        ContentNotificationPalmistry(
            R.drawable.img_notification_palmistry_small_1,
            R.drawable.img_notification_palmistry_big_1,
            R.string.title_notification_palmistry_1,
            R.string.description_notification_palmistry_1
        ),
        ContentNotificationPalmistry(
            R.drawable.img_notification_palmistry_small_2,
            R.drawable.img_notification_palmistry_big_2,
            R.string.title_notification_palmistry_2,
            R.string.description_notification_palmistry_2
        ),
        ContentNotificationPalmistry(
            R.drawable.img_notification_palmistry_small_3,
            R.drawable.img_notification_palmistry_big_3,
            R.string.title_notification_palmistry_3,
            R.string.description_notification_palmistry_3
        ),
    )

    /**
     * The custom getter calls getDefault() on every access, so the pending intent's extra and its
     * request code both read it fresh.
     */
    private val notificationType
        get() = NotificationType.PalmistryNotification.getDefault()

    /**
     * Any exception becomes null, and decodeResource also returns null when the resource cannot be
     * decoded, so callers must handle a missing bitmap.
     */
    fun createBitmap(context: Context, id: Int): Bitmap? {
        return try {
            BitmapFactory.decodeResource(context.resources, id)
        } catch (e: Exception) {
            null
        }
    }

    // Rotates through the content list, storing the next index in preferences
    fun getContentNotification(context: Context): ContentNotificationPalmistry {
        val sharePreference =
            context.getSharedPreferences("palm_shared_preferences", Context.MODE_PRIVATE)
        // Example: a stored counter of 4 with three entries gives 4 % 3 = 1, the second entry.
        val index = sharePreference.getInt("palmistry_index_content", 0)
        // The counter advances before content is returned, so every call uses up one slot even if
        // nothing is shown; apply() writes in the background.
        sharePreference.edit().putInt(
            "palmistry_index_content",
            index + 1
        ).apply()
        // If the counter wraps past Int.MAX_VALUE it turns negative, the remainder is negative,
        // getOrNull returns null and the first entry is used.
        return listContent.getOrNull(index % listContent.size) ?: ContentNotificationPalmistry(
            smallIcon = R.drawable.img_notification_palmistry_small_1,
            bigImage = R.drawable.img_notification_palmistry_big_1,
            title = R.string.title_notification_palmistry_1,
            description = R.string.description_notification_palmistry_1
        )
    }

    fun getPendingIntent(context: Context): PendingIntent {
        val launchIntent = Intent(context, FirstOpenSplashActivity::class.java)
        launchIntent.putExtra(
            "ARG_LAUNCHER_NEXT_ACTION_NOTIFICATION",
            LauncherNextAction.NotificationLauncher(
                notificationType,
                LauncherNextAction.NotificationLauncher.NotificationFrom.STATUS_BAR,
                DirectionScreen.ToCamera.Palmistry
            )
        )
        // CLEAR_TASK together with NEW_TASK clears any existing task, so the splash screen starts
        // as its root.
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        // Using notifyId as the request code keeps this intent apart from ones with other codes,
        // and FLAG_UPDATE_CURRENT replaces the extras of a matching existing one.
        return PendingIntent.getActivity(
            context,
            notificationType.notifyId,
            launchIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        )
    }
    private const val HOUR_PUSH_PALMISTRY = 17
    private const val MINUTE_PUSH_PALMISTRY = 29
   /**
    * The lint warning is suppressed because the permission is checked on the first line of the
    * method.
    */
   @SuppressLint("MissingPermission")
    fun pushNotification(context: Context) {
        // If any of the three checks fails, nothing is cancelled and nothing is scheduled.
        if (isGrantedPostNotification(context) && remoteUi.canPushNotificationPalmistry && remoteData.getEnablePalmistry()) {
            context.checkNotificationActiveAndCancel(listOf(1008))
            NotificationExecutor.create().pushInterval(context, notificationType, reminderType = ReminderType.Schedule(HOUR_PUSH_PALMISTRY, MINUTE_PUSH_PALMISTRY))
        }
    }

}
