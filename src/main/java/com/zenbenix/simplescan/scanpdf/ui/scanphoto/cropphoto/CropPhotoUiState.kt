/*
 * Crop screen state: the image being cropped and the daily enhance counter, which stays null until
 * one is supplied.
 */
package com.zenbenix.simplescan.scanpdf.ui.scanphoto.cropphoto

import com.elrino.core.data.model.InternalImage
import com.elrino.core.data.model.enhance.EnhanceCounter

data class CropPhotoUiState(
    val imageSource: InternalImage,
    val enhanceCounter: EnhanceCounter? = null
)
