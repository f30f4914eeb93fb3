/*
 * Builds a page with a printed word, opens the crop-to-text screen on that page's path, and taps
 * the view described as "action" once the crop image has loaded. The intent that the crop screen
 * then starts is used to build the text result screen. The assertion on the editor text therefore
 * checks what the crop screen handed on. Koin is stopped after each test so that no context
 * carries into the next one.
 */
package com.zenbenix.simplescan.scanpdf.legacy

import android.content.Intent
import android.widget.EditText
import android.widget.ImageView
import com.zenbenix.simplescan.scanpdf.R
import com.zenbenix.simplescan.scanpdf.activity.text.CropImageToTextActivity
import com.zenbenix.simplescan.scanpdf.activity.text.TextResultActivity
import com.zenbenix.simplescan.scanpdf.awaitUntil
import com.zenbenix.simplescan.scanpdf.printedWordPage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** A page with a printed word, cropped to text, shows the word on the result screen. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CropToTextTest {
    @After
    fun stop() = stopKoin()

    @Test
    fun cropToTextReadsAPrintedWord() {
        val app = RuntimeEnvironment.getApplication()
        // printedWordPage gets the cache folder, the word, a 600 by 300 size and two float values;
        // only the path of the file it returns goes into the intent.
        val page = printedWordPage(app.cacheDir, "INVOICE", 600, 300, 60f, 180f)

        // As the document screens start it: the page's path.
        val crop = Robolectric.buildActivity(
            CropImageToTextActivity::class.java,
            Intent(app, CropImageToTextActivity::class.java).putExtra("path", page.path),
        ).setup().get()
        // Matches views whose content description contains "action", ignoring case. The list is
        // filled once, at this call.
        val save = crop.window.decorView.findViewsWithText("action")
        awaitUntil { save.isNotEmpty() }
        // The click waits for the crop view to show a drawable, so the save runs on a loaded
        // image.
        awaitUntil { crop.findViewById<ImageView>(R.id.cropImageView).drawable != null }
        save.first().performClick()
        // peek leaves the intent in the queue so that nextStartedActivity below can take it.
        awaitUntil { shadowOf(crop).peekNextStartedActivity() != null }

        val started = shadowOf(crop).nextStartedActivity
        assertEquals(TextResultActivity::class.java.name, started.component!!.className)
        val result = Robolectric.buildActivity(TextResultActivity::class.java, started).setup().get()
        val text = result.findViewById<EditText>(R.id.textEditor).text.toString()
        assertTrue("read: $text", text.contains("INVOICE"))
    }
}

/**
 * Wraps View.findViewsWithText with the content-description flag and returns a new list filled by
 * that call.
 */
private fun android.view.View.findViewsWithText(description: String): ArrayList<android.view.View> =
    ArrayList<android.view.View>().also { findViewsWithText(it, description, android.view.View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION) }
