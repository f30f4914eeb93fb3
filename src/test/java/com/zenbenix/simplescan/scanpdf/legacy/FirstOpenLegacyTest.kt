/*
 * Walks the first open across several screens. A plain activity starts the language screen, where
 * the third row is chosen and saved. The tutorial is then built from the intent that the language
 * screen started, and three Next taps lead to the home screen. Each screen is built from the
 * intent the previous one started, so the handoffs themselves are under test.
 */
package com.zenbenix.simplescan.scanpdf.legacy

import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zenbenix.simplescan.scanpdf.R
import com.zenbenix.simplescan.scanpdf.activity.language.LanguageFirstOpenActivity
import com.zenbenix.simplescan.scanpdf.activity.main.MainV2Activity
import com.zenbenix.simplescan.scanpdf.activity.tutorial.TutorialActivity
import com.zenbenix.simplescan.scanpdf.awaitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import prefs.AppPreferences

@RunWith(RobolectricTestRunner::class)
class FirstOpenLegacyTest {
    @After
    fun stop() = stopKoin()

    /**
     * Clicks a view that must exist, then runs the main looper's pending work so posted actions
     * finish before the next assertion.
     */
    private fun Activity.tap(id: Int) {
        findViewById<View>(id)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aChosenLanguageLeadsToTheTutorialWhoseLastPageLeadsHome() {
        // The splash starts the language screen on the first open.
        val splash = Robolectric.buildActivity(Activity::class.java).setup().get()
        LanguageFirstOpenActivity.start(splash)
        val language = Robolectric.buildActivity(LanguageFirstOpenActivity::class.java, shadowOf(splash).nextStartedActivity)
            .setup().get()
        val rows = language.findViewById<RecyclerView>(R.id.rvLanguages)!!
        // Rows arrive later than setup; index 2 needs at least three of them.
        awaitUntil { rows.childCount > 2 }
        // The third row must be the language stored as "es", as the assertion below requires.
        rows.getChildAt(2).performClick()
        language.tap(R.id.btnSave)
        assertEquals("es", AppPreferences(language).language)
        assertTrue(language.isFinishing)
        val tutorialIntent = shadowOf(language).nextStartedActivity
        assertEquals(TutorialActivity::class.java.name, tutorialIntent.component!!.className)

        val tutorial = Robolectric.buildActivity(TutorialActivity::class.java, tutorialIntent).setup().get()
        // Exactly three taps on Next must finish the tutorial and start the home screen.
        repeat(3) { tutorial.tap(R.id.btnNext) }
        assertTrue(tutorial.isFinishing)
        assertEquals(MainV2Activity::class.java.name, shadowOf(tutorial).nextStartedActivity.component!!.className)
    }
}
