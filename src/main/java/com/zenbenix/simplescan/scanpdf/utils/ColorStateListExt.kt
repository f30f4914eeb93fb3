package com.zenbenix.simplescan.scanpdf.utils

import android.content.res.ColorStateList
import androidx.core.graphics.ColorUtils

/**
 * A copy of this list whose default colour has its alpha multiplied by [alpha] (0 to 1).
 */
fun ColorStateList.applyAlpha(alpha: Float): ColorStateList {
    val color = defaultColor
    val newAlpha = (android.graphics.Color.alpha(color) * alpha.coerceIn(0f, 1f)).toInt()
    return ColorStateList.valueOf(ColorUtils.setAlphaComponent(color, newAlpha))
}
