// Stand-in for com.google.android.gms.vision.Frame (Mobile Vision). This is a stand-in: an image
// handed to a detector.
package com.google.android.gms.vision

import android.graphics.Bitmap

/** Stand-in detector input: one bitmap. */
class Frame private constructor(val bitmap: Bitmap?) {
    /** Builds a [Frame]. */
    class Builder {
        private var bitmap: Bitmap? = null

        fun setBitmap(bitmap: Bitmap): Builder = apply { this.bitmap = bitmap }

        fun build(): Frame = Frame(bitmap)
    }
}
