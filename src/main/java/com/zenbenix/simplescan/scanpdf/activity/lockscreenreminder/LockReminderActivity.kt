/*
 * Shows a reminder over the lock screen. It reads a NotificationType from the intent, schedules
 * notifications, fills the title and message, and runs a clock that refreshes time, date and
 * elapsed text every second. Lock-screen display flags are set in onCreate and cleared in
 * onDestroy, and system bars are re-hidden on resume and focus change. Close only finishes.
 * Unlock, or tapping the message, cancels the notification, requests keyguard dismissal and opens
 * the splash screen.
 */
package com.zenbenix.simplescan.scanpdf.activity.lockscreenreminder

import android.annotation.SuppressLint
import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.updatePadding
import androidx.lifecycle.lifecycleScope
import com.zenbenix.simplescan.scanpdf.R
import com.zenbenix.simplescan.scanpdf.activity.splash.SplashActivity
import databinding.LockBinding
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import notification.NotificationHelper
import reminder.NotificationFactory.LockScreen.NotificationType
import scheduler.NotificationScheduler
import timber.log.Timber
import ui.hideSystemBars
import util.DialogHelper

class LockReminderActivity : AppCompatActivity() {

    private var notificationType: NotificationType? = null
    private lateinit var binding: LockBinding

    /**
     * Captured when the instance is constructed, so the elapsed text counts from activity
     * creation.
     */
    private val startTimeMillis = System.currentTimeMillis()

    /**
     * Picks the largest whole unit below the next threshold. For example, 5,400,000 ms (90 min) is
     * not under an hour but is under a day, which gives 1 followed by the hours-ago string.
     */
    private fun getElapsedText() : String {

        val now = System.currentTimeMillis()
        val duration = now - startTimeMillis

        val minutes = TimeUnit.MILLISECONDS.toMinutes(duration)

        val hours = TimeUnit.MILLISECONDS.toHours(duration)

        val days = TimeUnit.MILLISECONDS.toDays(duration)

        return when {
            duration < TimeUnit.MINUTES.toMillis(1) -> getString(R.string.now)
            duration < TimeUnit.HOURS.toMillis(1) -> "$minutes ${getString(R.string.com_min_ago)}"
            duration < TimeUnit.DAYS.toMillis(1) -> "$hours ${getString(R.string.com_h_ago)}"
            else -> "$days ${getString(R.string.com_d_ago)}"
        }
    }

    private fun setupViews() {

        val type = notificationType
        // Without a type, nothing type-specific is scheduled and the layout's default texts
        // remain.
        if (type != null) {

            NotificationScheduler.get().schedule(
                context = this,
                notificationId = notificationType!!.id
            )

            binding.titleText.setText(type.title)

            // The message is optional; when it is null, the content text keeps its layout default.
            type.message?.let {

                binding.contentText.setText(it)
            }
        }

        // Close finishes without cancelling the notification or touching the keyguard.
        binding.closeButton.setOnClickListener {
            finish()
        }

        binding.unlockButton.setOnClickListener {
            dismissAndOpenSplash()
        }

        binding.contentText.setOnClickListener {
            dismissAndOpenSplash()
        }
    }

    private fun dismissAndOpenSplash() {

        val splashIntent = Intent(this, SplashActivity::class.java).apply {

            // CLEAR_TOP with SINGLE_TOP reuses an existing splash instance in the task and drops
            // the activities above it, instead of stacking a new one.
            flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
            // Forwards the notification id this screen was launched with, or -1 when it is absent.
            putExtra("NOTIFICATION_ID", intent.getIntExtra("NOTIFICATION_ID", -1))
        }

        this.finish()

        notificationType?.let {

            NotificationHelper.from(this).cancel(it.id)
        }

        requestKeyguardDismiss()

        startActivity(splashIntent)
    }

    private fun applyTopInset() {
        val statusBarHeight = DialogHelper.statusBarHeight(this, window)
        binding.dateText.updatePadding(top = statusBarHeight)
    }

    private fun enableLockScreenFlags() {

        // setShowWhenLocked and setTurnScreenOn exist from API 27; older versions use the
        // equivalent window flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) { // API 27+

            setShowWhenLocked(true)

            setTurnScreenOn(true)

        } else { // Fallback for API < 27

            window.addFlags(
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                        WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
            )
        }

        requestKeyguardDismiss()
    }

    private fun disableLockScreenFlags() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {

            setShowWhenLocked(false)

            setTurnScreenOn(false)

        } else {

            window.clearFlags(
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                        WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
            )
        }
    }

    private fun requestKeyguardDismiss() {

        val keyguardManager = getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager

        // requestDismissKeyguard exists only from API 26, so on older versions this does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            keyguardManager.requestDismissKeyguard(this, null)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun startClock() {
        lifecycleScope.launch {
            // Created once outside the loop and fixed to English, so day and month names do not
            // follow the device locale.
            val dateFormat = SimpleDateFormat("EEEE, MMMM dd", Locale.ENGLISH)

            while (lifecycleScope.isActive) {
                val calendar = Calendar.getInstance()
                val hour = calendar.get(Calendar.HOUR_OF_DAY)
                val minute = calendar.get(Calendar.MINUTE)

                // Zero-pads each part, so 9:05 shows as 09 and 05 on two lines.
                val hourText = String.format("%02d", hour)
                val minuteText = String.format("%02d", minute)

                binding.timeText.text = "$hourText\n$minuteText"

                val date = dateFormat.format(Date())
                binding.dateText.text = date

                binding.elapsedText.text = getElapsedText()

                delay(1000) // update every second
            }
        }
    }

    private fun readNotificationType() {

        try {

            // Any failure while reading the extra is logged and leaves notificationType null.
            notificationType = intent?.getParcelableExtra<NotificationType>("LOCK_SCREEN_NOTIFICATION_TYPE_TAG")

        } catch (e: Exception) {

            Timber.tag("LockReminderActivity").e(e, "exception: ")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        binding = LockBinding.inflate(layoutInflater)

        setContentView(binding.root)

        applyTopInset()

        readNotificationType()

        // Scheduled with the fixed id 140_000 whether or not a type was read, and before
        // setupViews schedules the type's own id.
        NotificationScheduler.get().schedule(context = this, notificationId = 140_000)

        setupViews()

        enableLockScreenFlags()

        startClock()
    }

    override fun onDestroy() {
        super.onDestroy()
        disableLockScreenFlags()
    }

    override fun onResume() {
        super.onResume()
        // Re-hidden here and on every focus change, since the system can show the bars again after
        // either.
        hideSystemBars(this)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        hideSystemBars(this)
    }
}
