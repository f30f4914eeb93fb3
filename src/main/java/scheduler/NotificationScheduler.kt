package scheduler

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.zenbenix.simplescan.scanpdf.activity.lockscreenreminder.LockReminderActivity
import java.util.concurrent.TimeUnit

/** Notification scheduler of the legacy View screens: brings the lock-screen reminder back. */
object NotificationScheduler {
    fun get(): NotificationScheduler = this

    /** Sets the lock-screen reminder [notificationId] to show again a day from now (replacing a pending one). */
    fun schedule(context: Context, notificationId: Int) {
        val intent = Intent(context, LockReminderActivity::class.java)
            .putExtra("NOTIFICATION_ID", notificationId)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val pending = PendingIntent.getActivity(
            context, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val alarmManager = context.getSystemService(AlarmManager::class.java) ?: return
        alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + TimeUnit.DAYS.toMillis(1), pending)
    }
}
