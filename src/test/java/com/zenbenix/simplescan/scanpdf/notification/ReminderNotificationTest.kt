/*
 * Schedules the enhance reminder through NotificationExecutor, lets Robolectric's alarm manager
 * fire it, and then inspects the posted notification. It checks the channel, the title and the tap
 * target, and on a locked device the full-screen lock-screen activity. fireAlarm sends the next
 * scheduled alarm's PendingIntent and idles the main looper, so whatever that posts is held by the
 * shadow notification manager afterwards. The two shadows at the end make the full-screen path
 * run: one allows full-screen intents, and the other keeps Robolectric's keyguard from calling a
 * null dismiss callback. Notification permission is granted before every test.
 */
package com.zenbenix.simplescan.scanpdf.notification

import android.Manifest
import android.app.Activity
import android.app.AlarmManager
import android.app.Application
import android.app.KeyguardManager
import android.app.Notification
import android.app.NotificationManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.zenbenix.simplescan.scanpdf.R
import com.zenbenix.simplescan.scanpdf.notification.executor.NotificationExecutor
import com.zenbenix.simplescan.scanpdf.notification.factory.NotificationFactoryImpl
import com.zenbenix.simplescan.scanpdf.notification.model.ContentFullscreen
import com.zenbenix.simplescan.scanpdf.ui.firstopen.FirstOpenSplashActivity
import com.zenbenix.simplescan.scanpdf.ui.notification.ReminderLockScreenActivity
import java.util.Calendar
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowKeyguardManager
import org.robolectric.shadows.ShadowNotificationManager

@RunWith(RobolectricTestRunner::class)
class ReminderNotificationTest {
    /**
     * These are getters, so each test reads the services of its own application.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java))
    private val alarms get() = shadowOf(app.getSystemService(AlarmManager::class.java))

    /** The enhance reminder, the one whose content shows in the status bar and on the lock screen. */
    private val enhance = NotificationType.FullScreenNotification.getEnhance().copy(content = ContentFullscreen.Enhance)

    @Before
    fun allowNotifications() {
        // Granting POST_NOTIFICATIONS keeps posting from being refused on SDK levels that require
        // that permission.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    }

    @After
    fun stop() = stopKoin()

    /** Lets the next scheduled alarm go off and returns what it posted under [notifyId]. */
    private fun fireAlarm(notifyId: Int): Notification {
        // The next scheduled alarm is the one the test just set. Sending its PendingIntent
        // delivers what the alarm would deliver at its time.
        alarms.peekNextScheduledAlarm()!!.operation!!.send()
        shadowOf(Looper.getMainLooper()).idle()
        // getNotification returns null if nothing was posted under that id, and the !! makes the
        // test fail at this point.
        return notifications.getNotification(notifyId)!!
    }

    @Test
    fun aScheduledReminderPostsOnItsChannelAndItsTapOpensTheApp() {
        NotificationExecutor.create().pushInterval(app, enhance, ReminderType.Schedule(10, 29))
        val at = Calendar.getInstance().apply { timeInMillis = alarms.peekNextScheduledAlarm()!!.triggerAtTime }
        // The assertion expects Schedule(10, 29) to trigger at 10:29 local time.
        assertEquals(10 to 29, at.get(Calendar.HOUR_OF_DAY) to at.get(Calendar.MINUTE))
        // The trigger must lie between now and one day ahead, so a 10:29 already past today would
        // fail this check.
        assertTrue(at.timeInMillis - System.currentTimeMillis() in 0..TimeUnit.DAYS.toMillis(1))

        val posted = fireAlarm(enhance.notifyId)
        assertTrue("the full-screen reminder counts as shown", app.isNotificationFullScreenActive())
        assertEquals(NotificationFactoryImpl.NOTIFICATION_ID_FULL_SCREEN, posted.channelId)
        assertEquals(app.getString(R.string.title_notification_enhance), posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        // savedIntent is the intent wrapped in the PendingIntent, so its component is the activity
        // that a tap opens.
        assertEquals(FirstOpenSplashActivity::class.java.name, shadowOf(posted.contentIntent).savedIntent.component?.className)
    }

    @Test
    @Config(shadows = [PlatformKeyguardManager::class, FullScreenAllowedNotificationManager::class])
    fun onTheLockedScreenTheReminderShowsFullScreenAndOpensTheApp() {
        // With the keyguard locked and full-screen intents allowed by the shadow below, the test
        // expects the posted notification to carry a fullScreenIntent.
        shadowOf(app.getSystemService(KeyguardManager::class.java)).setKeyguardLocked(true)
        // OneTime(1, SECONDS) sets one alarm, which fireAlarm sends without waiting out the
        // second.
        NotificationExecutor.create().pushAfter(app, enhance, ReminderType.OneTime(1, TimeUnit.SECONDS))
        val fullScreen = shadowOf(fireAlarm(enhance.notifyId).fullScreenIntent).savedIntent
        assertEquals(ReminderLockScreenActivity::class.java.name, fullScreen.component?.className)

        val lockScreen = Robolectric.buildActivity(ReminderLockScreenActivity::class.java, fullScreen).setup().get()
        // showWhenLocked on the shadow records that the activity asked to be shown above the lock
        // screen.
        assertTrue(shadowOf(lockScreen).showWhenLocked)
        assertEquals(app.getString(R.string.description_notification_enhance), lockScreen.findViewById<TextView>(R.id.tvDescContent)!!.text)
        // The click asks to dismiss the keyguard, and the splash is expected to start only after
        // the shadow keyguard is unlocked on the next line.
        lockScreen.findViewById<View>(R.id.clContent)!!.performClick()
        // The app opens once the user has unlocked the device.
        shadowOf(app.getSystemService(KeyguardManager::class.java)).setKeyguardLocked(false)
        assertEquals(FirstOpenSplashActivity::class.java.name, shadowOf(lockScreen).nextStartedActivity?.component?.className)
        assertTrue(lockScreen.isFinishing)
    }
}

/** The user lets the app show full-screen notifications (Robolectric's service says no). */
@Implements(NotificationManager::class)
class FullScreenAllowedNotificationManager : ShadowNotificationManager() {
    /**
     * Returning true lets the app take its full-screen path in any test that installs this shadow.
     */
    @Implementation
    fun canUseFullScreenIntent() = true
}

/** Robolectric's keyguard answers a dismiss request without a callback by calling that null callback. */
@Implements(KeyguardManager::class)
class PlatformKeyguardManager : ShadowKeyguardManager() {
    @Implementation
    public override fun requestDismissKeyguard(activity: Activity, callback: KeyguardManager.KeyguardDismissCallback?) {
        // A null callback on an already unlocked keyguard is dropped. Every other request goes on
        // to Robolectric's shadow unchanged.
        if (callback != null || isKeyguardLocked) super.requestDismissKeyguard(activity, callback)
    }
}
