package com.zenbenix.simplescan.scanpdf.ui.edit.model

import com.elrino.core.data.model.InternalImage

/**
 * One entry of the View filter list: its mode, the page image, the rendered preview once ready and
 * whether it is the chosen filter.
 */
data class FilterUiModel(
    val filterMode: FilterMode,
    val imageSource: InternalImage,
    val imagePreview: InternalImage? = null,
    val isChecked: Boolean = false,
)
