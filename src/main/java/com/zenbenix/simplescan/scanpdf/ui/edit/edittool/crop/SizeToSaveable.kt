package com.zenbenix.simplescan.scanpdf.ui.edit.edittool.crop

import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.ui.geometry.Size

/**
 * Packs a Size into a Long with the width bits high and the height bits low; an unspecified size
 * saves as null.
 */
internal val SizeToSaveable = fun SaverScope.(value: Size): Long? = if (value != Size.Unspecified) {
    (value.width.toRawBits().toLong() shl 32) or
            (value.height.toRawBits().toLong() and 0xFFFFFFFFL)
} else {
    null
}
