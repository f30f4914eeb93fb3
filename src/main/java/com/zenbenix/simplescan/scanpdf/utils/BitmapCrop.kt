package com.zenbenix.simplescan.scanpdf.utils

import android.graphics.Bitmap
import com.zenbenix.simplescan.scanpdf.ui.signature.crop.RatioRect
import kotlin.math.roundToInt

/**
 * The part of the bitmap inside [ratioRect], whose edges are fractions of the width and height;
 * at least one pixel wide and high.
 */
fun Bitmap.crop(ratioRect: RatioRect): Bitmap {
    val left = (ratioRect.left.coerceIn(0f, 1f) * width).roundToInt().coerceIn(0, width - 1)
    val top = (ratioRect.top.coerceIn(0f, 1f) * height).roundToInt().coerceIn(0, height - 1)
    val right = (ratioRect.right.coerceIn(0f, 1f) * width).roundToInt().coerceIn(left + 1, width)
    val bottom = (ratioRect.bottom.coerceIn(0f, 1f) * height).roundToInt().coerceIn(top + 1, height)
    return Bitmap.createBitmap(this, left, top, right - left, bottom - top)
}
