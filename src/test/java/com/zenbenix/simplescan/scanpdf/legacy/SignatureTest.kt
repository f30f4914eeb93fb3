package com.zenbenix.simplescan.scanpdf.legacy

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.os.Environment
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.zenbenix.simplescan.scanpdf.R
import com.zenbenix.simplescan.scanpdf.activity.process.ImageProcessActivity
import com.zenbenix.simplescan.scanpdf.awaitUntil
import com.zenbenix.simplescan.scanpdf.views.brush.CustomEditPhoto
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** A signature drawn on the filter screen's Sign tab is saved to the signature list and placed on the page. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SignatureTest {
    @After
    fun stop() = stopKoin()

    private val app get() = RuntimeEnvironment.getApplication()

    /** One gesture on [view]: each step gives every finger's place, the first step puts them down. */
    private fun gesture(view: View, vararg steps: List<Pair<Float, Float>>) {
        val down = SystemClock.uptimeMillis()
        fun event(action: Int, fingers: List<Pair<Float, Float>>) = MotionEvent.obtain(
            down, SystemClock.uptimeMillis(), action, fingers.size,
            Array(fingers.size) { i -> MotionEvent.PointerProperties().apply { id = i; toolType = MotionEvent.TOOL_TYPE_FINGER } },
            Array(fingers.size) { i -> MotionEvent.PointerCoords().apply { x = fingers[i].first; y = fingers[i].second; pressure = 1f } },
            0, 0, 1f, 1f, 0, 0, 0, 0,
        )
        val second = 1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT
        view.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, steps.first().take(1)))
        if (steps.first().size > 1) view.dispatchTouchEvent(event(MotionEvent.ACTION_POINTER_DOWN or second, steps.first()))
        steps.drop(1).forEach { view.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, it)) }
        if (steps.last().size > 1) view.dispatchTouchEvent(event(MotionEvent.ACTION_POINTER_UP or second, steps.last()))
        view.dispatchTouchEvent(event(MotionEvent.ACTION_UP, steps.last().take(1)))
    }

    /** The first and last inked (not transparent) column and row. */
    private fun Bitmap.ink(): Rect {
        val inked = (0 until height).flatMap { y -> (0 until width).filter { Color.alpha(getPixel(it, y)) > 0 }.map { it to y } }
        return Rect(inked.minOf { it.first }, inked.minOf { it.second }, inked.maxOf { it.first }, inked.maxOf { it.second })
    }

    /** The Sign tab's drawing dialog and its pad, on the filter screen of one picture (the screen's view). */
    private fun openPad(): Triple<View, Dialog, View> {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val picture = File(app.cacheDir, "page.png")
        val bitmap = Bitmap.createBitmap(400, 600, Bitmap.Config.ARGB_8888)
        Canvas(bitmap).drawColor(Color.LTGRAY)
        picture.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val crop = Robolectric.buildActivity(Activity::class.java).setup().get()
        ImageProcessActivity.start(crop, File(app.cacheDir, "Doc").path, arrayListOf(picture.path), "docs", false)
        val screen = Robolectric.buildActivity(ImageProcessActivity::class.java, shadowOf(crop).nextStartedActivity).setup().get().window.decorView

        val signTab = { screen.findViewById<View>(R.id.layoutSign) }
        awaitUntil { signTab()?.isShown == true }
        signTab()!!.performClick()
        screen.findViewById<View>(R.id.layoutAddSign)!!.performClick()
        val dialog = ShadowDialog.getLatestDialog() as Dialog
        val pad = dialog.findViewById<View>(R.id.customSign)!!
        awaitUntil { pad.width > 0 }
        return Triple(screen, dialog, pad)
    }

    /** A stroke across [pad] from x 30 to 230 at height [y]. */
    private fun line(pad: View, y: Float) = gesture(pad, *listOf(30f, 80f, 130f, 180f, 230f).map { listOf(it to y) }.toTypedArray())

    /**
     * On the filter screen of one picture, a line drawn from x 30 to 230 at y 100 and saved with
     * Done: the page's photo view, which then holds it, and the saved signature file.
     */
    private fun drawALine(): Pair<CustomEditPhoto, File> {
        val (screen, dialog, pad) = openPad()
        line(pad, 100f)
        dialog.findViewById<View>(R.id.imgDone)!!.performClick()

        val photo = screen.findViewById<CustomEditPhoto>(R.id.imgView2)!!
        awaitUntil { photo.currentBitmapSign != null }
        ShadowLooper.idleMainLooper()
        val saved = File(Environment.getExternalStorageDirectory(), app.getString(R.string.app_name)).listFiles()!!.single()
        return photo to saved
    }

    /** The saved signature is the line's ink, whole: its length plus the round brush's ends, and the brush's width high. */
    @Test
    fun aDrawnSignatureIsSavedWholeAndPlacedOnThePage() {
        val (photo, saved) = drawALine()
        val sign = BitmapFactory.decodeFile(saved.path)!!
        // The brush starts at half of its largest size, the 40 dp preview of the dialog.
        val brush = (40 * app.resources.displayMetrics.density / 2).toInt()
        assertEquals(200 + brush, sign.width)
        assertEquals(brush, sign.height)
        assertEquals(Rect(0, 0, sign.width - 1, sign.height - 1), sign.ink())
        assertEquals(sign.width, photo.createCompositeBitmap().ink().width() + 1)
    }

    /**
     * Two fingers turn the signature a quarter about a point to its right, so it ends above the
     * page; when they lift, it comes back inside, still turned.
     */
    @Test
    fun aTurnedSignatureLiftedOverTheEdgeComesBackInsideStillTurned() {
        val (photo, _) = drawALine()
        val before = photo.createCompositeBitmap().ink()
        val turnX = before.exactCenterX() + 90f
        val turnY = before.exactCenterY()
        gesture(
            photo,
            listOf(turnX - 50f to turnY, turnX + 50f to turnY),
            listOf(turnX to turnY - 50f, turnX to turnY + 50f),
        )

        val after = photo.createCompositeBitmap().ink()
        assertEquals(before.width(), after.height())
        assertEquals(before.height(), after.width())
        assertEquals(0, after.top)
        assertTrue("$after", after.left >= 0 && after.right < photo.width && after.bottom < photo.height)
    }

    /**
     * A line crossed out by the eraser comes back whole with undo; after a second line is undone
     * and a third drawn, undo then redo gives the third, not the second.
     */
    @Test
    fun undoBringsBackErasedInkAndRedoGivesBackTheLatestStroke() {
        val (_, dialog, pad) = openPad()
        fun inkAt(x: Int, y: Int) = Bitmap.createBitmap(pad.width, pad.height, Bitmap.Config.ARGB_8888)
            .also { pad.draw(Canvas(it)) }.let { Color.alpha(it.getPixel(x, y)) > 0 }
        fun tap(id: Int) = dialog.findViewById<View>(id)!!.performClick()

        val (first, second, third) = listOf(1, 2, 3).map { pad.height * it / 4 }

        line(pad, first.toFloat())
        tap(R.id.layoutErase)
        gesture(pad, *listOf(-30, -15, 0, 15, 30).map { listOf(130f to (first + it).toFloat()) }.toTypedArray())
        assertFalse("erased", inkAt(130, first))
        tap(R.id.imgBack)
        assertTrue("back after undo", inkAt(130, first))

        tap(R.id.layoutBrush)
        line(pad, second.toFloat())
        tap(R.id.imgBack)
        line(pad, third.toFloat())
        tap(R.id.imgBack)
        tap(R.id.imgForward)
        assertTrue("the third line", inkAt(130, third))
        assertFalse("the undone second line", inkAt(130, second))
        assertTrue("the first line", inkAt(130, first))
    }
}
