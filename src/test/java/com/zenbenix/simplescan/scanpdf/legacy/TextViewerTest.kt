package com.zenbenix.simplescan.scanpdf.legacy

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenbenix.simplescan.scanpdf.R
import com.zenbenix.simplescan.scanpdf.activity.text.ViewTextFilesActivity
import com.zenbenix.simplescan.scanpdf.awaitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/** A .txt of the text list opens in the text viewer, as the list's adapter starts it. */
@RunWith(RobolectricTestRunner::class)
class TextViewerTest {
    @After
    fun stop() = stopKoin()

    /** The first piece of text that the viewer shows for a .txt holding [text]. */
    private fun firstShownText(text: String): String {
        val app = RuntimeEnvironment.getApplication()
        val file = File(app.filesDir, "notes.txt").apply { writeText(text) }
        val intent = Intent(app, ViewTextFilesActivity::class.java).putExtra("extra_path", file.absolutePath)
        val viewer = Robolectric.buildActivity(ViewTextFilesActivity::class.java, intent).setup().get()

        val lines = viewer.findViewById<RecyclerView>(R.id.recyclerText)
        awaitUntil({ lines.childCount }) { lines.childCount > 0 }
        return lines.getChildAt(0).findViewById<TextView>(R.id.tvLine)!!.text.toString()
    }

    @Test
    fun aTxtOpensInTheTextViewer() {
        assertEquals("first line\nsecond line\n", firstShownText("first line\nsecond line\n"))
    }

    /** The viewer reads 8 lines at a time; a file of exactly 8 still shows them, not the empty rest. */
    @Test
    fun aTxtOfOneWholeChunkShowsItsLines() {
        val eightLines = (1..8).joinToString("") { "line $it\n" }
        assertEquals(eightLines, firstShownText(eightLines))
    }
}
