package com.elrino.core.processing.image.model

import android.graphics.Bitmap

/**
 * The in-memory image that transformations pass along; it owns [bitmap] until a step replaces it.
 */
class BitmapIR(val bitmap: Bitmap) {
    val width: Int get() = bitmap.width
    val height: Int get() = bitmap.height
}
