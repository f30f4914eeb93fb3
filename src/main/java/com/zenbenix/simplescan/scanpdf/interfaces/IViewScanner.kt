package com.zenbenix.simplescan.scanpdf.interfaces

import android.graphics.Bitmap

/**
 * The ID card scanner's screen: shows the scanned result.
 */
interface IViewScanner {
    fun onResult(bitmap: Bitmap)
}
