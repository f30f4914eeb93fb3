package imaging

import android.graphics.Bitmap

/** Scales bitmaps for the photo editor. */
object BitmapScaler {
    /** [bitmap] (null stays null) scaled to fit inside [maxHeight] x [maxWidth], keeping its proportions. */
    fun resize(bitmap: Bitmap?, maxHeight: Int, maxWidth: Int): Bitmap? {
        if (bitmap == null || maxHeight <= 0 || maxWidth <= 0) return bitmap
        val scale = minOf(maxWidth.toFloat() / bitmap.width, maxHeight.toFloat() / bitmap.height)
        return Bitmap.createScaledBitmap(bitmap, (bitmap.width * scale).toInt().coerceAtLeast(1), (bitmap.height * scale).toInt().coerceAtLeast(1), true)
    }
}
