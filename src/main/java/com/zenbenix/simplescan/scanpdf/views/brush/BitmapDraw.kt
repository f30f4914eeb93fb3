/*
 * Immutable record of a bitmap with its matrix, position, size and rotation.
 */
package com.zenbenix.simplescan.scanpdf.views.brush

import android.graphics.Bitmap
import android.graphics.Matrix

data class BitmapDraw(
    val bitmap: Bitmap,
    val matrix: Matrix,
    val x: Float,
    val y: Float,
    val size: Int,
    val rotate: Float
)
