/*
 * Immutable state for the image import screen: loading and saving flags, the thumbnails on
 * display, the images chosen so far, the auto-crop toggle, the captured images, and the picker
 * mode, which defaults to single selection.
 */
package com.zenbenix.simplescan.scanpdf.ui.importimage

import com.elrino.core.data.model.InternalImage
import com.zenbenix.simplescan.scanpdf.data.model.image.ImageModel
import com.zenbenix.simplescan.scanpdf.ui.importimage.model.ImagePickerMode
import com.zenbenix.simplescan.scanpdf.ui.importimage.model.ImageUiModel

data class ImportImageUiState(
    val isLoading: Boolean = false,
    val listImage: List<ImageUiModel> = emptyList(),
    val listImageSelected: List<ImageModel> = emptyList(),
    val isAutoCrop: Boolean = false,
    val pickerMode: ImagePickerMode = ImagePickerMode.Single(),
    val isSaving : Boolean  = false,
    val capturedImage :  List<InternalImage> = emptyList(),
)
