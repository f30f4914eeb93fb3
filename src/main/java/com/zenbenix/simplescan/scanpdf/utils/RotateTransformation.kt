/*
 * A Coil transformation that rotates each bitmap it receives by a fixed angle. Its cache key
 * combines the class name and the angle, so each rotation is cached as a separate result.
 */
package com.zenbenix.simplescan.scanpdf.utils

import android.graphics.Bitmap
import android.graphics.Matrix
import coil.size.Size
import coil.transform.Transformation

class RotateTransformation(private val degrees: Float) : Transformation {

    override val cacheKey: String
        get() = "${this::class.simpleName}-$degrees"

    override suspend fun transform(input: Bitmap, size: Size): Bitmap {

        // The new bitmap is sized to fit the rotated bounds, so 90 degrees turns a 400x300 input
        // into 300x400.
        val matrix = Matrix().apply { postRotate(degrees) }
        val rotatedBitmap =
            Bitmap.createBitmap(
                input,
                0,
                0,
                input.width,
                input.height,
                matrix,
                true
            )

        // createBitmap can hand back the input itself (for example at 0 degrees), and recycling it
        // then would destroy the result.
        if (rotatedBitmap != input) {
            input.recycle()
        }

        return rotatedBitmap
    }
}
