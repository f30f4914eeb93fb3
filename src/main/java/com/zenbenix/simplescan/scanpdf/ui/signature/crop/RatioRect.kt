package com.zenbenix.simplescan.scanpdf.ui.signature.crop

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A rectangle given as fractions (0 to 1) of an image's width and height, so it fits the image at
 * any resolution.
 */
@Parcelize
data class RatioRect(
    val left: Float,
    val top: Float,
    val right: Float,
    val bottom: Float,
) : Parcelable
