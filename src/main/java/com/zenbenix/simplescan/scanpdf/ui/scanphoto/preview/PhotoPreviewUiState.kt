/*
 * Immutable preview state: a download flag, enhanced image files and the selected index.
 */
package com.zenbenix.simplescan.scanpdf.ui.scanphoto.preview

import java.io.File

data class PhotoPreviewUiState(
    val isShowDownload: Boolean = false,
    val listEnhanceImage: List<File> = emptyList(),
    val indexPhoto: Int = -1
) {
    /**
     * getOrNull yields null for the default -1 or any out-of-range index.
     */
    val enhanceImage = listEnhanceImage.getOrNull(indexPhoto)
}
