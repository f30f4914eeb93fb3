/*
 * Holds the rounded corner shapes shared by file cards (8dp) and their smaller thumbnails (4dp).
 */
package com.zenbenix.simplescan.scanpdf.ui.home.component

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

object FileDefaults {
    val itemShape: RoundedCornerShape = RoundedCornerShape(8.dp)

    val thumbnailShape: RoundedCornerShape = RoundedCornerShape(4.dp)
}
