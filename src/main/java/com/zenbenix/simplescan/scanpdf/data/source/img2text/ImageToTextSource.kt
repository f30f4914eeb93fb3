package com.zenbenix.simplescan.scanpdf.data.source.img2text

import android.content.Context
import android.graphics.BitmapFactory
import com.google.android.gms.vision.Frame
import com.google.android.gms.vision.text.TextRecognizer

/**
 * Data source that performs OCR using Mobile Vision [TextRecognizer].
 */
object ImageToTextSource {

  /**
   * Recognize plain text from the image located at [path].
   * Returns `null` if [path] is null, the image can't be decoded or the Vision API is not operational.
   */
  operator fun invoke(context: Context, path: String?): String? {
    // A null path yields null before any decoding or recognizer work.
    if (path == null) return null
    // Covers both a null result from decodeFile and a thrown decode error.
    val bitmap = runCatching { BitmapFactory.decodeFile(path) }.getOrNull() ?: return null
    val recognizer = TextRecognizer.Builder(context).build()
    if (!recognizer.isOperational) {
      recognizer.release()
      return null
    }
    val frame = Frame.Builder().setBitmap(bitmap).build()
    val textBlocks = recognizer.detect(frame)
    // The recognizer is released on every path that builds it.
    recognizer.release()
    return buildString {
      for (i in 0 until textBlocks.size()) {
        append(textBlocks.valueAt(i).value)
        // Each block ends with a newline, so text has a trailing newline; no blocks gives "", not
        // null.
        append("\n")
      }
    }
  }
}
