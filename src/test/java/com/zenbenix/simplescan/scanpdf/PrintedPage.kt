package com.zenbenix.simplescan.scanpdf

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import java.io.File

/** A white [width] x [height] PNG page in [dir] with [word] printed in bold black at ([x], [y]). */
fun printedWordPage(dir: File, word: String, width: Int, height: Int, x: Float, y: Float): File {
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    Canvas(bitmap).apply {
        drawColor(Color.WHITE)
        drawText(word, x, y, Paint().apply {
            color = Color.BLACK
            textSize = 80f
            typeface = Typeface.DEFAULT_BOLD
            isAntiAlias = true
        })
    }
    val page = File(dir, "page.png")
    page.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    return page
}
