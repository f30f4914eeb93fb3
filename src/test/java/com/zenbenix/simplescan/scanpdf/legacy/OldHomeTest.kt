package com.zenbenix.simplescan.scanpdf.legacy

import android.content.Intent
import android.os.Environment
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.zenbenix.simplescan.scanpdf.R
import com.zenbenix.simplescan.scanpdf.activity.main.MainV2Activity
import com.zenbenix.simplescan.scanpdf.awaitUntil
import java.io.File
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowEnvironment

@RunWith(RobolectricTestRunner::class)
class OldHomeTest {
    @After
    fun stop() = stopKoin()

    private fun View.shownTexts(): List<String> = when {
        visibility != View.VISIBLE -> emptyList()
        this is TextView -> listOf(text.toString())
        this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).shownTexts() }
        else -> emptyList()
    }

    @Test
    fun theHomeListsTheScannedDocumentsAndThePdfFiles() {
        val app = RuntimeEnvironment.getApplication()
        File(app.cacheDir, "DocumentsScanner/Document/Invoice").apply { mkdirs() }.resolve("page1.jpg").writeBytes(byteArrayOf(1))
        @Suppress("DEPRECATION")
        val storage = Environment.getExternalStorageDirectory()
        ShadowEnvironment.addExternalDir(storage.path)
        File(storage, "DocumentsScanner/PDF").apply { mkdirs() }
            .resolve("Lease.pdf").writeText("%PDF-1.4\n%%EOF\n")
        ShadowChoreographer.setPaused(true)
        val activity = Robolectric.buildActivity(MainV2Activity::class.java, Intent(app, MainV2Activity::class.java)).setup().get()
        val screen = activity.window.decorView
        awaitUntil({ screen.shownTexts() }) { screen.shownTexts().any { it.startsWith("Invoice") } }

        activity.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.navigation_pdf_files
        awaitUntil({ screen.shownTexts() }) { "Lease.pdf" in screen.shownTexts() }
    }
}
