package com.zenbenix.simplescan.scanpdf.data.source.img2text

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import java.io.File
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ImageToTextSourceTest {
    @After
    fun stop() = stopKoin()

    @Test
    fun recognizesAPrintedWord() {
        val context = RuntimeEnvironment.getApplication()
        val bitmap = Bitmap.createBitmap(600, 160, Bitmap.Config.ARGB_8888)
        Canvas(bitmap).apply {
            drawColor(Color.WHITE)
            drawText("INVOICE", 40f, 110f, Paint().apply {
                color = Color.BLACK
                textSize = 80f
                typeface = Typeface.DEFAULT_BOLD
                isAntiAlias = true
            })
        }
        val page = File(context.cacheDir, "page.png")
        page.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }

        val text = ImageToTextSource(context, page.path)

        assertTrue("read: $text", text.orEmpty().contains("INVOICE"))
    }
}
