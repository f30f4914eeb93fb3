/*
 * Unpacks a Long into a Size: width from the high 32 bits, height from the low.
 */
package com.zenbenix.simplescan.scanpdf.ui.edit.edittool.crop

import androidx.compose.ui.geometry.Size

val SaveableToSize = fun Long.(): Size = Size(
    Float.fromBits((this shr 32).toInt()),
    Float.fromBits((this and 0xFFFFFFFF).toInt())
)
