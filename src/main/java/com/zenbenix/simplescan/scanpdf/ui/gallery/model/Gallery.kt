package com.zenbenix.simplescan.scanpdf.ui.gallery.model

import com.zenbenix.simplescan.scanpdf.data.model.image.ImageModel

/**
 * One photo of the gallery grid: the device image, whether it is picked and its 1-based pick order.
 */
data class Gallery(
    val imageModel: ImageModel,
    val isSelected: Boolean = false,
    val positionSelected: Int = 0,
)
