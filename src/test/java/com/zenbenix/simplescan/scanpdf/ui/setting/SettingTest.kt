/*
 * Starts MainActivity with the first open already marked done, then reaches settings through an
 * unlabeled icon found by where it sits on screen. The first test checks which options are listed,
 * that leaving the language list without a pick keeps English, that picking French sets the
 * application locales, and that the privacy policy starts an activity. The second test picks
 * German, checks that it heads the list when reopened, and then relaunches the activity from its
 * saved state to see home in German, since Robolectric does not relaunch the activity itself. Koin
 * is stopped after each test.
 */
package com.zenbenix.simplescan.scanpdf.ui.setting

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getOrNull
import com.zenbenix.simplescan.scanpdf.MainActivity
import com.zenbenix.simplescan.scanpdf.awaitUntil
import com.zenbenix.simplescan.scanpdf.clickOn
import com.zenbenix.simplescan.scanpdf.composeRoots
import com.zenbenix.simplescan.scanpdf.data.prefs.AppPreference
import com.zenbenix.simplescan.scanpdf.texts
import com.zenbenix.simplescan.scanpdf.useRunningKoinInCompose
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class SettingTest {
    @After
    fun stop() = stopKoin()

    /** Home's settings icon has no label: it is the right-most clickable of the top row. */
    private fun View.clickSettingsIcon() {
        // Pre-order list of a node and all of its descendants.
        fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }
        val clickables = composeRoots().flatMap { it.semanticsOwner.unmergedRootSemanticsNode.all() }
            .filter { it.config.getOrNull(SemanticsActions.OnClick) != null }
        // minOf throws when the screen has no clickable at all. Otherwise top is the smallest top
        // edge among the clickables.
        val top = clickables.minOf { it.boundsInRoot.top }
        // Clickables whose top is under top + 40 count as the top row. With tops of 24, 30 and
        // 300, the first two stay in the row, since 30 < 64. The node that gave the minimum always
        // qualifies, so maxBy never sees an empty list.
        clickables.filter { it.boundsInRoot.top < top + 40 }.maxBy { it.boundsInRoot.right }
            .config[SemanticsActions.OnClick].action!!()
    }

    @Test
    fun settingsHideCancelSubscriptionAndLanguageChangeIsStoredAndApplied() {
        runBlocking { get<AppPreference>(AppPreference::class.java).finishFirstOpenApp() }
        ShadowChoreographer.setPaused(true)
        useRunningKoinInCompose()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val root = activity.window.decorView
        awaitUntil({ root.texts() }) { "Docscanner" in root.texts() }
        // The starting application locale must already read "en" before anything is picked.
        awaitUntil { AppCompatDelegate.getApplicationLocales().toLanguageTags() == "en" }

        root.clickSettingsIcon()
        awaitUntil({ root.texts() }) { "Terms of service" in root.texts() }
        // filter keeps the screen's order. Because options also holds "Cancel subscription", the
        // equality fails if that entry is shown.
        assertEquals(listOf("Languages", "Privacy policy", "Terms of service"), root.texts().filter { it in options })

        // Leaving with the current language keeps it and goes back to the settings.
        root.clickOn("Languages")
        awaitUntil({ root.texts() }) { "Français" in root.texts() }
        activity.onBackPressedDispatcher.onBackPressed()
        awaitUntil({ root.texts() }) { "Terms of service" in root.texts() }
        // Backing out without a pick leaves the locale tag unchanged.
        assertEquals("en", AppCompatDelegate.getApplicationLocales().toLanguageTags())

        root.clickOn("Languages")
        awaitUntil({ root.texts() }) { "Français" in root.texts() }
        root.clickOn("Français")
        // A few frames, as between a tap and the next: the pick reaches the screen's state.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        activity.onBackPressedDispatcher.onBackPressed()
        awaitUntil({ root.texts() }) { "Docscanner" in root.texts() && "Languages" !in root.texts() }
        // Back from the list, after the French pick, has gone all the way home, and the
        // application locales now hold "fr".
        assertEquals("fr", AppCompatDelegate.getApplicationLocales().toLanguageTags())

        root.clickSettingsIcon()
        awaitUntil({ root.texts() }) { "Privacy policy" in root.texts() }
        root.clickOn("Privacy policy")
        // Robolectric records the activity that the tap started. Its intent data is checked
        // against the expected privacy address.
        assertEquals("https://privacy.example/home", shadowOf(activity).nextStartedActivity.dataString)
    }

    @Test
    fun aChosenLanguageIsMarkedCurrentAndHomeShowsItOnceTheActivityIsRelaunched() {
        runBlocking { get<AppPreference>(AppPreference::class.java).finishFirstOpenApp() }
        ShadowChoreographer.setPaused(true)
        useRunningKoinInCompose()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        val root = activity.window.decorView
        awaitUntil({ root.texts() }) { "Docscanner" in root.texts() }
        awaitUntil { AppCompatDelegate.getApplicationLocales().toLanguageTags() == "en" }
        // Used twice: once to pick a language, and again to see how the list is ordered
        // afterwards.
        val openLanguages = {
            root.clickSettingsIcon()
            awaitUntil({ root.texts() }) { "Languages" in root.texts() }
            root.clickOn("Languages")
            awaitUntil({ root.texts() }) { "Deutsch" in root.texts() }
        }

        openLanguages()
        root.clickOn("Deutsch")
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        activity.onBackPressedDispatcher.onBackPressed()
        awaitUntil({ root.texts() }) { "Docscanner" in root.texts() && "Languages" !in root.texts() }

        // Reopened, the list starts with the chosen language, the current one.
        openLanguages()
        // The chosen language leads the list and the other two follow in their usual order.
        assertEquals(listOf("Deutsch", "English", "Français"), root.texts().filter { it in listOf("English", "Français", "Deutsch") })
        activity.onBackPressedDispatcher.onBackPressed()
        awaitUntil({ root.texts() }) { "Terms of service" in root.texts() }
        // The second back leaves settings for home.
        activity.onBackPressedDispatcher.onBackPressed()
        awaitUntil({ root.texts() }) { "Languages" !in root.texts() }

        // Android 13+ relaunches the activity when the app's locales change; Robolectric's
        // LocaleManager only stores them, so the test relaunches it, with its saved state.
        val state = Bundle()
        // Saves the state and then tears the activity down in the order the system uses before
        // relaunching it.
        controller.saveInstanceState(state).pause().stop().destroy()
        val relaunched = Robolectric.buildActivity(MainActivity::class.java).setup(state).get().window.decorView
        awaitUntil({ relaunched.texts() }) { "Docscanner" in relaunched.texts() }
        // The whole text list of the relaunched home must be exactly these three German strings,
        // so any other visible text fails the test.
        assertEquals(listOf("Docscanner", "Bild zu Text", "Alle Dokumente"), relaunched.texts())
    }

    /**
     * Holds "Cancel subscription" only so that the filters above would catch it if it appeared.
     */
    private val options = listOf("Languages", "Privacy policy", "Terms of service", "Cancel subscription")
}
