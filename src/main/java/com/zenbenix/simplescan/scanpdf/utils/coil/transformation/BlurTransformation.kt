/*
 * Blurs an image by scaling it down to one eighth with filtering and back up to its own size; the
 * result has the input's dimensions.
 */
package com.zenbenix.simplescan.scanpdf.utils.coil.transformation

import android.graphics.Bitmap
import coil.size.Size
import coil.transform.Transformation

/**
 * A coil [Transformation] that blurs the image by shrinking it eightfold with filtering and
 * stretching it back.
 */
class BlurTransformation : Transformation {

    override val cacheKey: String
        get() = "${this::class.simpleName}-$SAMPLING"

    override suspend fun transform(input: Bitmap, size: Size): Bitmap {
        // A 5x20 input gives 1x2 rather than a zero size, which createScaledBitmap would reject.
        val smallWidth = (input.width / SAMPLING).coerceAtLeast(1)
        val smallHeight = (input.height / SAMPLING).coerceAtLeast(1)
        val small = Bitmap.createScaledBitmap(input, smallWidth, smallHeight, true)
        val blurred = Bitmap.createScaledBitmap(small, input.width, input.height, true)
        // Only the distinct intermediate bitmap is recycled; the input and the result are never
        // recycled here.
        if (small !== input && small !== blurred) small.recycle()
        return blurred
    }

    private companion object {
        const val SAMPLING = 8
    }
}
