package com.zenbenix.simplescan.scanpdf.ui.importimage.model

import com.zenbenix.simplescan.scanpdf.data.model.image.ImageModel

/**
 * One image of the import grid: the device image, whether it is picked and its 1-based pick order.
 */
data class ImageUiModel(
    val image: ImageModel,
    val isSelected: Boolean = false,
    val positionSelected: Int = 0,
)
