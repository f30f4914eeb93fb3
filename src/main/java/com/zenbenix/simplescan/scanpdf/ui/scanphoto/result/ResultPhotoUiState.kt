package com.zenbenix.simplescan.scanpdf.ui.scanphoto.result

import com.elrino.core.data.model.InternalImage
import java.io.File

/**
 * State of the enhanced photo result screen: the enhanced and the original image, and the file
 * the enhanced photo was downloaded to, once it is.
 */
data class ResultPhotoUiState(
    val imageEnhance: InternalImage,
    val imageSource: InternalImage,
    val downloadedFile: File? = null,
)
