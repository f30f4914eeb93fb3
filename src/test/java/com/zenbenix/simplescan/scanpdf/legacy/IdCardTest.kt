/*
 * Covers the ID card flow. Two generated side pictures reach the card screen as file URIs, and the
 * card editor then crops a side and moves between sides. side() draws each picture, cardOf()
 * starts the card screen the way home does, and editorOf() starts the editor from that screen. The
 * tests read or reset static state directly: IdCardActivity.listBitmap and resultBitmaps, and the
 * first points on EditCardsActivity.
 */
package com.zenbenix.simplescan.scanpdf.legacy

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.widget.ImageView
import com.zenbenix.simplescan.scanpdf.R
import com.zenbenix.simplescan.scanpdf.activity.card.IdCardActivity
import com.zenbenix.simplescan.scanpdf.activity.idcard.EditCardsActivity
import com.zenbenix.simplescan.scanpdf.awaitUntil
import com.zenbenix.simplescan.scanpdf.utils.PolygonView
import java.io.File
import java.util.concurrent.TimeUnit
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
import org.robolectric.shadows.ShadowLooper
import org.robolectric.annotation.GraphicsMode

/** The two sides of an ID card become its pages; the card editor cuts the front out of its picture. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class IdCardTest {
    @After
    fun stop() = stopKoin()

    /**
     * A 400 by 600 dark gray picture with a card rectangle from (60,150) to (340,330), 280 by 180,
     * filled with [card]. It is written as PNG in the cache under [name], replacing any earlier
     * file.
     */
    private fun side(name: String, card: Int): File {
        val bitmap = Bitmap.createBitmap(400, 600, Bitmap.Config.ARGB_8888)
        Canvas(bitmap).apply {
            drawColor(Color.DKGRAY)
            drawRect(60f, 150f, 340f, 330f, Paint().apply { color = card })
        }
        return File(RuntimeEnvironment.getApplication().cacheDir, name).apply {
            outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
    }

    /** The card screen, as the home starts it after the camera: the two sides' file URIs. */
    private fun cardOf(front: File, back: File): IdCardActivity {
        // A plain activity serves as the launching screen so that start() has a context and its
        // intent can be read back.
        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        IdCardActivity.start(home, Uri.fromFile(front), Uri.fromFile(back))
        return Robolectric.buildActivity(IdCardActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
    }

    /** The card editor, as its start() opens it on the given side. */
    private fun editorOf(card: IdCardActivity, front: File, back: File, side: Int): EditCardsActivity {
        // side 0 opens the front and 1 opens the back.
        EditCardsActivity.start(card, front.path, back.path, side)
        return Robolectric.buildActivity(EditCardsActivity::class.java, shadowOf(card).nextStartedActivity).setup().get()
    }

    @Test
    fun anIdCardMakesItsPages() {
        val app = RuntimeEnvironment.getApplication()
        val front = side("front.png", Color.WHITE)
        val back = side("back.png", Color.YELLOW)

        val card = cardOf(front, back)
        // Both sides must be in the static list once the card screen is set up.
        assertEquals(2, IdCardActivity.listBitmap.size)
        // A width of 400 means the front is shown at its file's full size.
        assertEquals(400, (card.findViewById<ImageView>(R.id.imgFontPage)!!.drawable as BitmapDrawable).bitmap.width)
        assertTrue(card.findViewById<ImageView>(R.id.imgBackPage)!!.drawable is BitmapDrawable)

        // The card editor, opened on the front side, crops that side on Done.
        val editor = editorOf(card, front, back, 0)
        val done = editor.findViewById<android.view.View>(R.id.btnDone)!!
        // Done is pressed only once it is enabled.
        awaitUntil { done.isEnabled }
        done.performClick()
        awaitUntil { editor.isFinishing }

        // The editor must finish with result code 101.
        assertEquals(101, shadowOf(editor).resultCode)
        val page = IdCardActivity.resultBitmaps[0]
        // Being smaller than 400 by 600 in both directions shows that something was cut away. The
        // white center pixel places the cut over the card rectangle.
        assertTrue("page ${page.width}x${page.height}", page.width < 400 && page.height < 600)
        assertEquals(Color.WHITE, page.getPixel(page.width / 2, page.height / 2))
    }

    /** Next on the back, the last side, keeps the editor there: there is no third side to show. */
    @Test
    fun nextOnTheLastSideKeepsTheEditorOnIt() {
        val front = side("front.png", Color.WHITE)
        val back = side("back.png", Color.YELLOW)
        val editor = editorOf(cardOf(front, back), front, back, 1)
        val next = editor.findViewById<android.view.View>(R.id.btnNext)!!
        awaitUntil { next.isEnabled }
        next.performClick()
        // Gives posted work up to one second of main looper time before the button is checked.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        // Next still being enabled is the sign that the editor stayed on the back.
        assertTrue(next.isEnabled)
    }

    /** Corners moved on the front come back with it after Next and Previous. */
    @Test
    fun cornersMovedOnASideStayThroughNextAndPrevious() {
        // Clears the static first points so corners left by an earlier test do not seed this one.
        EditCardsActivity.setFirstPoints(null)
        val front = side("front.png", Color.WHITE)
        val back = side("back.png", Color.YELLOW)
        val editor = editorOf(cardOf(front, back), front, back, 0)
        val next = editor.findViewById<android.view.View>(R.id.btnNext)!!
        val polygon = editor.findViewById<PolygonView>(R.id.polygonView)!!
        awaitUntil { next.isEnabled }
        // Four distinct points keyed 0 to 3, one for each corner.
        val moved = mapOf(0 to PointF(5f, 7f), 1 to PointF(90f, 9f), 2 to PointF(6f, 95f), 3 to PointF(92f, 97f))
        polygon.setPoints(moved)

        next.performClick()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        editor.findViewById<android.view.View>(R.id.btnPrevious)!!.performClick()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)

        // Map equality: after going to the back and returning, each of the four keys must map to
        // an equal PointF.
        assertEquals(moved, polygon.points)
    }
}
