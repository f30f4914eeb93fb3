package utils

import android.graphics.Bitmap

/** The picture last captured for the single-image filter screen, shared between screens. */
object ImageStore {
    @JvmField
    var capturedBitmap: Bitmap? = null
}
