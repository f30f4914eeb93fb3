package com.zenbenix.simplescan.scanpdf.ui.detailfile.model

import com.elrino.core.data.model.PdfProject

/** State of the detail file screen: the project, its bottom tools, current page and view mode. */
data class DetailFileUiState(
    val project: PdfProject? = null,
    val tools: List<DetailToolType> = emptyList(),
    val page: Int = 0,
    val viewMode: ViewModeType = ViewModeType.VERTICAL,
    val isLoading: Boolean = false,
)
