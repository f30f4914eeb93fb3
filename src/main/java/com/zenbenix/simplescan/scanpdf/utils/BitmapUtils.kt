/*
 * Stateless bitmap helpers that tint a mutable copy through a color filter, draw any drawable into
 * a bitmap, scale a bitmap to a target size, and turn an x/y vector into an angle in degrees. Each
 * function stands alone, and none keeps state between calls.
 */
package com.zenbenix.simplescan.scanpdf.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LightingColorFilter
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

object BitmapUtils {

    fun changeBitmapColor(sourceBitmap: Bitmap, color: String): Bitmap {
        // Works on a mutable copy so the source bitmap stays unchanged; a null config falls back
        // to ARGB_8888.
        val resultBitmap = sourceBitmap.copy(sourceBitmap.config ?: Bitmap.Config.ARGB_8888, true)
        val paint = Paint()
        // Each channel is multiplied by the parsed color's channel over 255, then 1 is added to
        // blue; parseColor throws on an unrecognized string.
        val filter = LightingColorFilter(Color.parseColor(color), 1)
        paint.colorFilter = filter
        val canvas = Canvas(resultBitmap)
        canvas.drawBitmap(resultBitmap, 0F, 0F, paint)
        return resultBitmap

    }

    fun computeAngle(x: Float, y: Float): Double {
        // atan2 gives -180..180 degrees, which is shifted into [0, 360); e.g. (0, -1) gives -90,
        // returned as 270.
        var angle = Math.atan2(y.toDouble(), x.toDouble()) * (180 / Math.PI)
        if (angle < 0) angle += 360.0
        return angle
    }

    fun drawableToBitmap(drawable: Drawable): Bitmap {
        if (drawable is BitmapDrawable) {
            return drawable.bitmap
        }

        // Drawables without an intrinsic size report a non-positive value, so 1 pixel is used for
        // that side instead.
        val width = if (drawable.intrinsicWidth > 0) drawable.intrinsicWidth else 1
        val height = if (drawable.intrinsicHeight > 0) drawable.intrinsicHeight else 1
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }

    fun getResizedBitmap(bm: Bitmap?, newHeight: Int, newWidth: Int): Bitmap? {
        if (newWidth > 0 && newHeight > 0) {
            if (bm == null) return bm
            val width = bm.width
            val height = bm.height
            // Height comes before width in the parameters; e.g. 200x100 scaled to width 100 and
            // height 100 gives scales 0.5 and 1.0.
            val scaleWidth = newWidth.toFloat() / width
            val scaleHeight = newHeight.toFloat() / height
            // CREATE A MATRIX FOR THE MANIPULATION
            val matrix = Matrix()
            // RESIZE THE BIT MAP
            matrix.postScale(scaleWidth, scaleHeight)
            // "RECREATE" THE NEW BITMAP
            return Bitmap.createBitmap(
                bm, 0, 0, width, height, matrix, true
            )
        }
        // A non-positive target size returns the input unchanged.
        return bm
    }
}
