/*
 * Shows a full-screen reminder over the lock screen, filled from the next-action extra of the
 * launching intent, with a clock that refreshes every second. The companion builder stores that
 * action, and the lazy properties read it back to pick the content and the tracking event names.
 * updateUI sets up the views, clicks, clock and show-when-locked state, and onDestroy undoes that
 * state. Tapping the content cancels the matching notification, waits for the keyguard to be
 * dismissed when it is locked on Q and above, then finishes and starts the splash screen with the
 * same action.
 */
package com.zenbenix.simplescan.scanpdf.ui.notification

import android.annotation.SuppressLint
import android.app.KeyguardManager
import android.app.KeyguardManager.KeyguardDismissCallback
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.activity.enableEdgeToEdge
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.zenbenix.simplescan.scanpdf.R
import com.zenbenix.simplescan.scanpdf.databinding.ActivityReminderLockScreenBinding
import com.zenbenix.simplescan.scanpdf.notification.cancelNotificationFullScreenByClick
import com.zenbenix.simplescan.scanpdf.notification.model.ContentFullscreen
import com.zenbenix.simplescan.scanpdf.notification.model.description
import com.zenbenix.simplescan.scanpdf.notification.model.imageContent
import com.zenbenix.simplescan.scanpdf.notification.model.title
import com.zenbenix.simplescan.scanpdf.notification.model.titleCta
import com.zenbenix.simplescan.scanpdf.ui.firstopen.FirstOpenSplashActivity
import com.zenbenix.simplescan.scanpdf.utils.LauncherNextAction
import com.zenbenix.simplescan.scanpdf.utils.getStringByDeviceLanguage
import com.mobile.core.ui.base.BindingActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class ReminderLockScreenActivity : BindingActivity<ActivityReminderLockScreenBinding>() {

    companion object {
        /**
         * Builds the launch intent with NEW_TASK and CLEAR_TASK, so it can be started from a
         * non-activity context and this screen becomes the only activity in its task.
         */
        fun intent(context: Context, launcherNextAction: LauncherNextAction): Intent {
            val intent = Intent(
                context, ReminderLockScreenActivity::class.java
            )
            intent.putExtra("ARG_LAUNCHER_NEXT_ACTION_NOTIFICATION", launcherNextAction)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            return intent
        }

    }

    /**
     * Null when the extra is missing; contentUi is then null too, and initView leaves the layout's
     * default texts and image in place.
     */
    private val launcherNextAction by lazy<LauncherNextAction?> {
        intent.getParcelableExtra("ARG_LAUNCHER_NEXT_ACTION_NOTIFICATION")
    }

    /**
     * Non-null only for a NotificationLauncher action; any other action gives null.
     */
    private val contentUi by lazy {
        (launcherNextAction as? LauncherNextAction.NotificationLauncher)?.content
    }

    override fun inflateBinding(layoutInflater: LayoutInflater): ActivityReminderLockScreenBinding {
        return ActivityReminderLockScreenBinding.inflate(layoutInflater)
    }

    /**
     * Requests keyguard dismissal with no callback, so the result is ignored; below O this does
     * nothing.
     */
    private fun dismissKeyguard() {
        val keyguardManager =
            getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            keyguardManager.requestDismissKeyguard(this, null)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun updateUI(savedInstanceState: Bundle?) {
        initView()
        handleClick()
        updateTime()
        turnScreenOnAndKeyguardOff()
    }

    private fun handleClick() {
        binding.ivClose.setOnClickListener {
            finish()
        }
        binding.clContent.setOnClickListener {
            if (isNotificationEnhance) {
                track("noti_lock_enhance_click")
            } else {
                track("noti_lock_screen_click")
            }
            (launcherNextAction as? LauncherNextAction.NotificationLauncher)?.let {
                // Cancels the notification by its notifyId before leaving, but only when the
                // action is a NotificationLauncher.
                cancelNotificationFullScreenByClick(this, it.notification.notifyId)
            }
            openApp()

        }
    }

    private fun initView() {
        enableEdgeToEdge()
        if (isNotificationEnhance) {
            track("noti_lock_enhance_view")
        } else {
            track("noti_lock_screen_view")
        }
        setTheme(R.style.FullscreenReminderTheme)
        contentUi?.apply {
            binding.tvAppName.text = getStringByDeviceLanguage(title)
            binding.tvDescContent.text = getStringByDeviceLanguage(description)
            binding.tvCTA.text = getStringByDeviceLanguage(titleCta)
            // The same drawable is shown while loading and when imageContent fails to load.
            Glide.with(this@ReminderLockScreenActivity).load(imageContent)
                .error(R.drawable.content_reminder_1)
                .placeholder(R.drawable.content_reminder_1).into(binding.ivContent)
        }

    }

    /**
     * True only for Enhance content; null content counts as false, so the plain lock-screen events
     * are tracked.
     */
    private val isNotificationEnhance: Boolean
        get() {
            return contentUi is ContentFullscreen.Enhance
        }

    override fun onDestroy() {
        super.onDestroy()

        // Reverses what turnScreenOnAndKeyguardOff set in updateUI.
        turnScreenOffAndKeyguardOn()

    }

    private fun navigateToSplash() {
        val intent = Intent(this, FirstOpenSplashActivity::class.java).apply {
            putExtra("ARG_LAUNCHER_NEXT_ACTION_NOTIFICATION", launcherNextAction)
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            // Here intent is this activity's launching intent. Its extras are merged after the
            // explicit putExtra, so a key present in both keeps the launching intent's value.
            putExtras(intent)
        }
        // dismissKeyguard passes no callback, so starting the splash does not wait for the unlock.
        finish()
        dismissKeyguard()
        startActivity(intent)
    }

    @SuppressLint("MissingPermission")
    private fun openApp() {
        // Below Q, or when the device is not locked, navigation is immediate. When it is locked,
        // navigation happens only in onDismissSucceeded; if dismissal is cancelled or fails, this
        // screen stays.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val keyguardManager = getSystemService(KEYGUARD_SERVICE) as KeyguardManager
            if (keyguardManager.isKeyguardLocked) {
                // Open the app only after the user has unlocked the device
                val callback: KeyguardDismissCallback = object : KeyguardDismissCallback() {
                    override fun onDismissSucceeded() {
                        navigateToSplash()
                    }
                }
                keyguardManager.requestDismissKeyguard(this, callback)
            } else {
                navigateToSplash()
            }
        } else {
            navigateToSplash()
        }
    }

    /**
     * On O_MR1 and above the activity attributes are reset; older releases clear the same four
     * window flags that turnScreenOnAndKeyguardOff added.
     */
    private fun turnScreenOffAndKeyguardOn() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(false)
            setTurnScreenOn(false)
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON or WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON or WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON)
        }
    }

    private fun turnScreenOnAndKeyguardOff() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(true)
            setTurnScreenOn(true)
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON or WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON or WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON)
        }
        // On O and above this also requests keyguard dismissal with no callback, as
        // dismissKeyguard does.
        val keyguardManager = getSystemService(KEYGUARD_SERVICE) as KeyguardManager

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            keyguardManager.requestDismissKeyguard(this, null)
        }
    }

    private fun updateTime() {
        // The loop ends when lifecycleScope is cancelled on destroy. Each pass redraws the clock,
        // then waits one second.
        lifecycleScope.launch {
            while (lifecycleScope.isActive) {
                // Uses the first system locale, not the app's configuration.
                val locale = Resources.getSystem().configuration.locales[0]
                val calendar = Calendar.getInstance()
                // The hour is 24-hour: at 21:07 the views show "21" and "07"; at 9:05 they show
                // "09" and "05".
                val hour: Int = calendar.get(Calendar.HOUR_OF_DAY)
                val minute: Int = calendar.get(Calendar.MINUTE)

                val hh = String.format(locale, "%02d", hour)
                val mm = String.format(locale, "%02d", minute)
                binding.tvHour.text = hh
                binding.tvMinute.text = mm

                // Shows the full weekday name, full month name and a two-digit day, localized to
                // the system locale.
                val sdf =
                    SimpleDateFormat("EEEE, MMMM dd", locale)
                val currentDate = sdf.format(Date())
                binding.tvDate.text = currentDate

                delay(1000)
            }
        }
    }

}
