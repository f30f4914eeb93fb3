/*
 * Callback that receives the finished signature bitmap when the drawing dialog's done action
 * succeeds.
 */
package com.zenbenix.simplescan.scanpdf.views

import android.graphics.Bitmap

interface IBrushDialogListener{
    fun onDone(bitmapSignature: Bitmap)
}
