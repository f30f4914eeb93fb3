package com.zenbenix.simplescan.scanpdf.constant

/**
 * Compile-time constants, so callers inline these values and must be recompiled when they change.
 */
object BrushConstant {
    const val BRUSH = "brush"
    const val ERASE = "erase"
    const val SIGNATURE_LIST = "SIGNATURE_LIST"
    const val MAX_SIZE = 1

}
