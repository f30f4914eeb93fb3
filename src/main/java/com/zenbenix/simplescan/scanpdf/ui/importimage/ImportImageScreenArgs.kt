/*
 * Parcelable pick-count bounds; construction throws IllegalArgumentException when min exceeds max.
 */
package com.zenbenix.simplescan.scanpdf.ui.importimage

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ImportImageScreenArgs(
    val min: Int = 1,
    val max: Int,
) : Parcelable {
    init {
        require(min <= max)
    }
}
