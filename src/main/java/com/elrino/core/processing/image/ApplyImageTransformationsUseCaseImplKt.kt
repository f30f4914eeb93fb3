package com.elrino.core.processing.image

import android.graphics.Bitmap

/**
 * Recycles the bitmap even when block throws; never touch it afterwards.
 */
private inline fun <R> Bitmap.use(block: (Bitmap) -> R): R {
    try {
        return block(this)
    } finally {
        recycle()
    }
}
