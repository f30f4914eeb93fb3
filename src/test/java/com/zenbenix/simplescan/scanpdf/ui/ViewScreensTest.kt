/*
 * Builds the splash, language picker and onboarding activities, then the subscription and
 * lock-screen reminder activities, and hands each screen's texts to assertShows with the strings
 * it must hold. Robolectric does not launch started activities, so each next screen is built by
 * hand from the intent that the previous one recorded. Waits through awaitUntil cover content that
 * arrives later: the splash percentage, list rows, the pager's scroll and the clock texts.
 * Notification permission is granted before each test, and the app locales and Koin are reset
 * after it, so a language picked in one test does not carry into the next.
 */
package com.zenbenix.simplescan.scanpdf.ui

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.elrino.firstopen.template1.language.FOLanguageActivity
import com.elrino.firstopen.template1.onboarding.FOOnboardingActivity
import com.zenbenix.simplescan.scanpdf.R
import com.zenbenix.simplescan.scanpdf.assertShows
import com.zenbenix.simplescan.scanpdf.awaitUntil
import com.zenbenix.simplescan.scanpdf.notification.NotificationType
import com.zenbenix.simplescan.scanpdf.notification.PlatformKeyguardManager
import com.zenbenix.simplescan.scanpdf.ui.firstopen.FirstOpenSplashActivity
import com.zenbenix.simplescan.scanpdf.ui.notification.ReminderLockScreenActivity
import com.zenbenix.simplescan.scanpdf.ui.subscription.SubscriptionActivity
import com.zenbenix.simplescan.scanpdf.utils.DirectionScreen
import com.zenbenix.simplescan.scanpdf.textsApart
import com.zenbenix.simplescan.scanpdf.utils.LauncherNextAction
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The View-based screens of the program, on a phone, show each of their texts apart. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ViewScreensTest {
    /**
     * A getter, so each use reads the current test's application rather than one captured at
     * construction.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Granted before each test, so a permission check on any of these screens finds it granted.
     */
    @Before
    fun allowNotifications() = shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)

    @After
    fun stop() {
        // Application locales outlive the activities, and picking a language can set them, so they
        // are cleared to the empty list.
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.getEmptyLocaleList())
        stopKoin()
    }

    @Test
    fun theFirstOpenScreensShowTheirTextsApart() {
        val splash = Robolectric.buildActivity(FirstOpenSplashActivity::class.java).setup().get()
        val splashTexts = { splash.window.decorView.textsApart() }
        // A text ending in % appears while the splash loads; waiting for it means the splash has
        // texts to read.
        awaitUntil(splashTexts) { splashTexts().any { it.endsWith("%") } }
        assertShows(splashTexts(), splash.getString(R.string.app_name))

        // peek leaves the intent in place so that the next line can take it.
        awaitUntil { shadowOf(splash).peekNextStartedActivity() != null }
        val language = Robolectric.buildActivity(FOLanguageActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        val list = language.findViewById<RecyclerView>(R.id.recyclerViewLanguageList)!!
        // More than three rows must be bound, since the first three titles are read next.
        awaitUntil { list.childCount > 3 }
        // A snapshot of the list's children at this moment, in layout order.
        val rows = list.children.toList()
        assertShows(
            language.window.decorView.textsApart(),
            language.getString(R.string.text_languages),
            *rows.take(3).map { it.findViewById<TextView>(R.id.titleLanguageItem)!!.text.toString() }.toTypedArray(),
        )
        val next = language.findViewById<View>(R.id.buttonLanguageNext)!!
        // getGlobalVisibleRect returns false when no part is visible, so together with isShown
        // this means some part of Next is on screen.
        assertTrue("Next is not on screen", next.isShown && next.getGlobalVisibleRect(Rect()))

        // A row is picked before Next is pressed.
        rows.first().performClick()
        next.performClick()
        val onboarding = Robolectric.buildActivity(FOOnboardingActivity::class.java, shadowOf(language).nextStartedActivity).setup().get()
        val pager = onboarding.findViewById<ViewPager>(R.id.viewPagerOnboarding)!!
        // Each page, once the pager has moved to it, shows its title, text and Next apart.
        for ((titleId, contentId) in listOf(
            R.string.title_onboard_1 to R.string.content_onboard_1,
            R.string.title_onboard_2 to R.string.content_onboard_2,
            R.string.title_onboard_3 to R.string.content_onboard_3,
        )) {
            val title = onboarding.getString(titleId)
            // Found by title rather than by child index, and re-read on each call so that it sees
            // the pager's current children.
            val page = { pager.children.firstOrNull { it.findViewById<TextView>(R.id.txtTitle)!!.text == title } }
            // Robolectric draws no frames, so the pager's scroll is stepped here as a frame's drawing would.
            awaitUntil({ pager.scrollX }) { pager.computeScroll(); page()?.let { it.width > 0 && it.left == pager.scrollX } == true }
            assertShows(
                page()!!.textsApart(),
                title,
                onboarding.getString(contentId),
                onboarding.getString(R.string.text_next),
            )
            // The third page's Next ends the onboarding.
            page()!!.findViewById<View>(R.id.btnNextOnboarding)!!.performClick()
        }
        // After the last Next, the onboarding must have set RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(onboarding).resultCode)
    }

    @Test
    @Config(shadows = [PlatformKeyguardManager::class])
    fun theSubscriptionAndTheLockScreenReminderShowTheirTextsApart() {
        val subscription = Robolectric.buildActivity(SubscriptionActivity::class.java, Intent(app, SubscriptionActivity::class.java)).setup().get()
        val packs = subscription.findViewById<RecyclerView>(R.id.rcvPackSubs)!!
        // All three packs must be bound and laid out before the texts are read.
        awaitUntil { packs.childCount == 3 && !packs.isLayoutRequested }
        assertShows(
            subscription.window.decorView.textsApart(),
            *listOf(
                R.string.headline_sub_screen_1,
                R.string.weekly, R.string.monthly, R.string.text_lifetime, R.string.text_continue,
                R.string.text_cancel_anytime, R.string.text_terms_of_service, R.string.text_privacy_policy,
            ).map(subscription::getString).toTypedArray(),
        )

        // A reminder without content keeps the layout's own texts, below the time and date.
        val reminder = NotificationType.FullScreenNotification.getDefault()
        // The launcher carries the full-screen source, a document scan as its direction and the
        // reminder's own content.
        val launcher = LauncherNextAction.NotificationLauncher(
            reminder, LauncherNextAction.NotificationLauncher.NotificationFrom.FULL_SCREEN, DirectionScreen.ToCamera.DocScan(), reminder.content,
        )
        // intent() turns the launcher into the activity's launch intent.
        val lockScreen = Robolectric.buildActivity(ReminderLockScreenActivity::class.java, ReminderLockScreenActivity.intent(app, launcher)).setup().get()
        val time = listOf(R.id.tvHour, R.id.tvMinute, R.id.tvDate).map { lockScreen.findViewById<TextView>(it)!! }
        // Hour, minute and date are filled in after start, so the wait needs all three non-blank
        // and layout finished.
        awaitUntil { time.all { it.text.isNotBlank() } && !lockScreen.window.decorView.isLayoutRequested }
        // The clock texts are compared as read from the screen, since they depend on the current
        // time.
        assertShows(
            lockScreen.window.decorView.textsApart(),
            *(time.map { it.text.toString() } + listOf(R.string.app_name, R.string.text_reminder_default_description, R.string.text_reminder_default_cta)
                .map(lockScreen::getString)).toTypedArray(),
        )
    }
}
