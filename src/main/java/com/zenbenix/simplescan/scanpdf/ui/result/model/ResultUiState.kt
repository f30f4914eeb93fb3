package com.zenbenix.simplescan.scanpdf.ui.result.model

import com.elrino.core.data.model.PdfProject

/** State of the result screen: the saved project (null until loaded) and whether work is running. */
data class ResultUiState(
    val project: PdfProject? = null,
    val isLoading: Boolean = false,
)
