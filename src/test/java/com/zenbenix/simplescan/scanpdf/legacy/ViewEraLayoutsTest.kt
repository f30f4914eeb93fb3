/*
 * Starts screens from the older view-based UI with the intents their callers build, on a 360 by
 * 640 dp phone with native graphics. Each test passes the texts gathered from the screen's decor
 * view to assertShows along with the strings the screen is expected to show. The open helper
 * returns an activity only once no layout is pending. Several screens are reached by calling their
 * own start methods on a bare home activity and reading the started intent from its shadow. The
 * rest get hand-built intents with the extras shown. The last test chains the lock reminder into
 * the splash through the unlock button.
 */
package com.zenbenix.simplescan.scanpdf.legacy

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.facebook.internal.FacebookInitProvider
import com.zenbenix.simplescan.scanpdf.R
import com.zenbenix.simplescan.scanpdf.activity.PremiumActivity
import com.zenbenix.simplescan.scanpdf.activity.lockscreenreminder.LockReminderActivity
import com.zenbenix.simplescan.scanpdf.activity.result.ResultActivity
import com.zenbenix.simplescan.scanpdf.activity.scanresult.ScanSuccessV2Activity
import com.zenbenix.simplescan.scanpdf.activity.setting.LanguageActivity
import com.zenbenix.simplescan.scanpdf.activity.setting.ScanSettingActivity
import com.zenbenix.simplescan.scanpdf.activity.splash.SplashActivity
import com.zenbenix.simplescan.scanpdf.activity.subscription.SubscriptionDiscountActivity
import com.zenbenix.simplescan.scanpdf.activity.subscription.SubscriptionFirstOpenActivity
import com.zenbenix.simplescan.scanpdf.assertShows
import com.zenbenix.simplescan.scanpdf.awaitUntil
import com.zenbenix.simplescan.scanpdf.notification.PlatformKeyguardManager
import com.zenbenix.simplescan.scanpdf.textsApart
import java.io.File
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** View-era screens, started as their callers start them, on a phone show their texts apart. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ViewEraLayoutsTest {
    /**
     * This is a getter, so each use reads the application of the test that is running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun stop() = stopKoin()

    /**
     * The activity is returned only after its view tree is no longer waiting for layout, so the
     * texts read from it come from measured and placed views.
     */
    private fun <T : Activity> open(type: Class<T>, intent: Intent): T {
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        awaitUntil { !activity.window.decorView.isLayoutRequested }
        return activity
    }

    private fun Activity.texts() = window.decorView.textsApart()

    @Test
    fun theScanSuccessAndResultScreensShowTheFileAndTheirButtons() {
        // A single byte is enough for the file to exist under that name.
        val page = File(app.cacheDir, "Scan 1.jpg").apply { writeBytes(byteArrayOf(1)) }
        val success = open(ScanSuccessV2Activity::class.java, Intent(app, ScanSuccessV2Activity::class.java).putExtra("imagePath", page.path))
        // The success screen is expected to show the file name with its extension, while the
        // result screen below expects "Scan 1" without it.
        assertShows(success.texts(), page.name, *listOf(R.string.open_file, R.string.text_share, R.string.text_home).map(success::getString).toTypedArray())

        // As a process screen opens it once the file is saved.
        val result = open(
            ResultActivity::class.java,
            Intent(app, ResultActivity::class.java).putExtra("path_file_result", page.path).putExtra("path_folder_result", page.parent),
        )
        assertShows(result.texts(), "Scan 1", *listOf(R.string.open_file, R.string.text_share).map(result::getString).toTypedArray())
    }

    @Test
    fun theOffersShowTheirTextsApart() {
        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        // startActivity records its intent on the home activity's shadow, and open builds the
        // screen from that intent.
        SubscriptionFirstOpenActivity.startActivity(home)
        val firstOpen = open(SubscriptionFirstOpenActivity::class.java, shadowOf(home).nextStartedActivity)
        assertShows(
            firstOpen.texts(),
            *listOf(R.string.legacy_e_continue, R.string.text_terms_of_service, R.string.text_privacy_policy).map(firstOpen::getString).toTypedArray(),
        )

        val discount = open(SubscriptionDiscountActivity::class.java, SubscriptionDiscountActivity.createIntent(home, true, false))
        assertShows(
            discount.texts(),
            *listOf(R.string.legacy_e_buy, R.string.text_terms_of_service, R.string.text_privacy_policy).map(discount::getString).toTypedArray(),
        )

        // As the splash and the scan success open it.
        val premium = open(PremiumActivity::class.java, Intent(home, PremiumActivity::class.java))
        // The premium offer is expected to show Continue and the privacy policy but not the terms
        // of service, unlike the two subscription offers above.
        assertShows(premium.texts(), *listOf(R.string.legacy_e_continue, R.string.text_privacy_policy).map(premium::getString).toTypedArray())
    }

    /**
     * The PlatformKeyguardManager shadow from the notification package replaces Robolectric's
     * keyguard for this whole test, including the unlock button press.
     */
    @Test
    @Config(shadows = [PlatformKeyguardManager::class])
    fun theSettingsTheLockScreenReminderAndTheSplashShowTheirTextsApart() {
        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        LanguageActivity.start(home)
        val languages = open(LanguageActivity::class.java, shadowOf(home).nextStartedActivity)
        // The language names are expected as literal strings rather than resource strings.
        assertShows(languages.texts(), languages.getString(R.string.text_languages), "English", "Français")

        ScanSettingActivity.start(home)
        val settings = open(ScanSettingActivity::class.java, shadowOf(home).nextStartedActivity)
        assertShows(
            settings.texts(),
            *listOf(R.string.auto_crop, R.string.legacy_i_save_to_album, R.string.legacy_i_start_with_camera).map(settings::getString).toTypedArray(),
        )

        // As the reminder's alarm starts it.
        val reminder = open(LockReminderActivity::class.java, Intent(app, LockReminderActivity::class.java).putExtra("NOTIFICATION_ID", 1))
        // The clock texts depend on the current time, so they are read from the views and then
        // expected among the shown texts.
        val clock = listOf(R.id.timeText, R.id.dateText).map { reminder.findViewById<TextView>(it)!! }
        // The time and date views start blank and are filled after setup, hence the wait.
        awaitUntil { clock.all { it.text.isNotBlank() } }
        assertShows(reminder.texts(), reminder.getString(R.string.legacy_e_unlock), *clock.map { it.text.toString() }.toTypedArray())

        // Open the app leads to the splash.
        reminder.findViewById<View>(R.id.unlockButton)!!.performClick()
        // The system starts the app's content providers, Facebook's among them; Robolectric doesn't.
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        // The splash is built from the intent the unlock button started, after the Facebook
        // provider has been set up.
        val splash = open(SplashActivity::class.java, shadowOf(reminder).nextStartedActivity)
        assertShows(splash.texts(), splash.getString(R.string.app_name))
    }
}
