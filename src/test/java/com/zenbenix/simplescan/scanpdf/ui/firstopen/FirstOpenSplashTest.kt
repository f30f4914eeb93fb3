/*
 * Robolectric tests of how the splash routes a launch. A first launch goes splash, language,
 * onboarding, then MainActivity; once first open is marked done, a view intent or the scan
 * shortcut passes through the splash to MainActivity, which opens the reader for a PDF, the edit
 * screen for an image or the scan screen. Robolectric only records started activities, so each
 * test builds the next activity itself from the intent the previous one started. Notifications are
 * allowed before each test; app locales are reset and Koin stopped after it.
 */
package com.zenbenix.simplescan.scanpdf.ui.firstopen

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.os.LocaleListCompat
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import androidx.viewpager.widget.ViewPager
import com.elrino.core.data.repo.PdfProjectRepository
import com.elrino.firstopen.core.data.prefs.FOPrefsManager
import com.elrino.firstopen.template1.language.FOLanguageActivity
import com.elrino.firstopen.template1.onboarding.FOOnboardingActivity
import com.elrino.pdfcore.activity.simple_pdf.SimplePDFActivity
import com.zenbenix.simplescan.scanpdf.MainActivity
import com.zenbenix.simplescan.scanpdf.R
import com.zenbenix.simplescan.scanpdf.awaitUntil
import com.zenbenix.simplescan.scanpdf.clickOn
import com.zenbenix.simplescan.scanpdf.data.prefs.AppPreference
import com.zenbenix.simplescan.scanpdf.texts
import com.zenbenix.simplescan.scanpdf.ui.camera.shutDownEarlierCameras
import com.zenbenix.simplescan.scanpdf.utils.appshortcuts.AppShortcutProvider
import com.zenbenix.simplescan.scanpdf.useRunningKoinInCompose
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

@RunWith(RobolectricTestRunner::class)
class FirstOpenSplashTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun allowNotifications() = shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)

    @After
    fun stop() {
        // App locales are process-wide; the language test sets French, so they are cleared for the
        // tests that follow.
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.getEmptyLocaleList())
        stopKoin()
    }

    /** The activity [from] starts once the splash has run. */
    private fun awaitStarted(from: Activity): Intent {
        // Peeking waits without consuming; the started intent is then taken off the queue and
        // returned.
        awaitUntil { shadowOf(from).peekNextStartedActivity() != null }
        return shadowOf(from).nextStartedActivity
    }

    /** Opens [file] of [type] with the app, as another app does, once first open is done. */
    private fun openWith(file: File, type: String): MainActivity {
        // Limiting the intent to the app's package makes resolution pick one of the app's own
        // activities.
        val view = Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(file), type).setPackage(app.packageName)
        // The manifest must route the view intent to the splash.
        assertEquals(FirstOpenSplashActivity::class.java.name, app.packageManager.resolveActivity(view, 0)?.activityInfo?.name)
        return startedBy(view)
    }

    /** The app the splash hands on to, started by [intent] once first open is done. */
    private fun startedBy(intent: Intent): MainActivity {
        // Both first-open flags and the app preference are set so the splash skips language and
        // onboarding and forwards the intent.
        FOPrefsManager.canShowLFO = false
        FOPrefsManager.canShowOnboarding = false
        runBlocking { get<AppPreference>(AppPreference::class.java).finishFirstOpenApp() }
        val splash = Robolectric.buildActivity(FirstOpenSplashActivity::class.java, intent).setup().get()
        val toApp = awaitStarted(splash)
        assertEquals(MainActivity::class.java.name, toApp.component?.className)
        // Frames are paused before MainActivity composes, matching how the other Compose tests
        // step frames.
        ShadowChoreographer.setPaused(true)
        useRunningKoinInCompose()
        // MainActivity is built with the intent the splash forwarded, so it acts on the same data
        // and type.
        return Robolectric.buildActivity(MainActivity::class.java, toApp).setup().get()
    }

    @Test
    fun aPdfOpenedFromAnotherAppReachesTheReader() {
        // Only a PDF header and an end-of-file marker: enough for the type, not a full document.
        val pdf = File(app.cacheDir, "invoice.pdf").apply { writeText("%PDF-1.4\n%%EOF\n") }
        val reader = shadowOf(openWith(pdf, "application/pdf")).nextStartedActivity
        assertEquals(SimplePDFActivity::class.java.name, reader.component?.className)
        // The reader gets the same file URI the other app passed.
        assertEquals(Uri.fromFile(pdf), reader.data)
    }

    @Test
    fun anImageOpenedFromAnotherAppOpensOnTheEditScreenAsAPageToSave() {
        val photo = File(app.cacheDir, "receipt.jpg")
        // A blank 120x160 JPEG; only its size is checked later.
        photo.outputStream().use { Bitmap.createBitmap(120, 160, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        val root = openWith(photo, "image/jpeg").window.decorView
        // "1/1" is the page counter of a single-page edit.
        awaitUntil({ root.texts() }) { "1/1" in root.texts() }

        root.clickOn("Save")
        val projects = get<PdfProjectRepository>(PdfProjectRepository::class.java)
        // Queried afresh on each call, as the project is saved asynchronously.
        val saved = { runBlocking { projects.getAllProject().first() } }
        awaitUntil(saved) { saved().isNotEmpty() }
        val page = runBlocking { projects.findProjectBy(saved().single().id).first()!!.pages.single() }
        // The saved page keeps the photo's 120x160 size.
        assertEquals(120 to 160, BitmapFactory.decodeFile(page.source.value).run { width to height })
    }

    @Test
    fun theScanShortcutOpensTheScanScreen() {
        shutDownEarlierCameras()
        // The camera permission lets the scan screen open without asking for it.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        AppShortcutProvider.createAppShortcuts(app)
        // The shortcut's own intent is used, as the launcher would send it.
        val shortcut = ShortcutManagerCompat.getDynamicShortcuts(app).single { it.id == "scan_document" }.intent
        val root = startedBy(shortcut).window.decorView
        // The scan screen is recognised by its Import, Multiple and Single labels.
        awaitUntil({ root.texts() }) { root.texts().containsAll(listOf("Import", "Multiple", "Single")) }
    }

    @Test
    fun firstOpenGoesThroughLanguageAndOnboardingToTheApp() {
        // No flags are set here, so the splash starts the language screen.
        val splash = Robolectric.buildActivity(FirstOpenSplashActivity::class.java).setup().get()
        val toLanguage = awaitStarted(splash)
        assertEquals(FOLanguageActivity::class.java.name, toLanguage.component?.className)

        val language = Robolectric.buildActivity(FOLanguageActivity::class.java, toLanguage).setup().get()
        // No ad loads, so the language native ad place hides.
        awaitUntil { language.findViewById<View>(R.id.nativeAdView)!!.visibility == View.GONE }
        val list = language.findViewById<RecyclerView>(R.id.recyclerViewLanguageList)!!
        // Only rows the list has laid out are searched.
        val rows = (0 until list.childCount).map { list.getChildAt(it) }
        rows.first { it.findViewById<TextView>(R.id.titleLanguageItem)!!.text == "Français" }.performClick()
        language.findViewById<View>(R.id.buttonLanguageNext)!!.performClick()
        // Next applies the chosen language app-wide through AppCompatDelegate.
        assertEquals("fr", AppCompatDelegate.getApplicationLocales().toLanguageTags())

        val toOnboarding = shadowOf(language).nextStartedActivity
        assertEquals(FOOnboardingActivity::class.java.name, toOnboarding.component?.className)
        val onboarding = Robolectric.buildActivity(FOOnboardingActivity::class.java, toOnboarding).setup().get()
        val pager = onboarding.findViewById<ViewPager>(R.id.viewPagerOnboarding)!!
        // Each page shows its title; its Next goes on.
        for (title in listOf(R.string.title_onboard_1, R.string.title_onboard_2, R.string.title_onboard_3).map(app::getString)) {
            // Re-queried each time, because the pager builds and drops its child views as it
            // turns.
            val page = { pager.children.firstOrNull { it.findViewById<TextView>(R.id.txtTitle)!!.text == title } }
            awaitUntil { page() != null }
            page()!!.findViewById<View>(R.id.btnNextOnboarding)!!.performClick()
        }
        // Finishing onboarding reports success.
        assertEquals(Activity.RESULT_OK, shadowOf(onboarding).resultCode)
        // Both first-open flags are cleared once onboarding ends.
        assertFalse(FOPrefsManager.canShowLFO || FOPrefsManager.canShowOnboarding)

        // Onboarding answers the splash in the language screen's place; then the app opens.
        shadowOf(splash).receiveResult(toLanguage, Activity.RESULT_OK, Intent())
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component?.className)
    }
}
