/*
 * Wraps an optional brush bitmap that starts as null.
 */
package com.zenbenix.simplescan.scanpdf.model

import android.graphics.Bitmap

class BrushModel {
    var brushBitmap: Bitmap? = null
}
