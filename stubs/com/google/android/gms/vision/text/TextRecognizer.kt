// Stand-in for com.google.android.gms.vision.text.TextRecognizer (Mobile Vision). This is a
// stand-in that hands the frame's bitmap to Tesseract (tess4j, with the machine's libtesseract
// and English data; TESSDATA_PREFIX names another data folder) and splits its text into blocks.
package com.google.android.gms.vision.text

import android.content.Context
import android.graphics.Bitmap
import android.util.SparseArray
import com.google.android.gms.vision.Frame
import java.awt.image.BufferedImage
import net.sourceforge.tess4j.Tesseract

/** Stand-in OCR detector: Tesseract through tess4j, results as one [TextBlock] per paragraph. */
class TextRecognizer private constructor(private val context: Context) {
    @Volatile
    private var released = false

    /** The recognizer can take frames until [release]. */
    val isOperational: Boolean
        get() = !released

    /** Recognises the text of [frame]'s bitmap; paragraphs (blank-line separated) become blocks. */
    fun detect(frame: Frame): SparseArray<TextBlock> {
        check(!released) { "TextRecognizer was released" }
        val blocks = SparseArray<TextBlock>()
        val bitmap = frame.bitmap ?: return blocks
        val text = recognize(bitmap.toBufferedImage())
        text.split(Regex("\\n\\s*\\n"))
            .map { it.trim() }
            .filter { it.isNotEmpty() }
            .forEachIndexed { index, paragraph -> blocks.put(index, TextBlock(paragraph)) }
        return blocks
    }

    fun release() {
        released = true
    }

    private fun Bitmap.toBufferedImage(): BufferedImage {
        val pixels = IntArray(width * height)
        getPixels(pixels, 0, width, 0, 0, width, height)
        val image = BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB)
        image.setRGB(0, 0, width, height, pixels, 0, width)
        return image
    }

    /** The single call into Tesseract. */
    private fun recognize(image: BufferedImage): String =
        Tesseract().apply {
            setDatapath(System.getenv("TESSDATA_PREFIX") ?: DEFAULT_TESSDATA)
            setLanguage("eng")
        }.doOCR(image)

    private companion object {
        const val DEFAULT_TESSDATA = "/usr/share/tesseract-ocr/5/tessdata"
    }

    /** Builds a [TextRecognizer]. */
    class Builder(private val context: Context) {
        fun build(): TextRecognizer = TextRecognizer(context)
    }
}
