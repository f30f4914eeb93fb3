package com.zenbenix.simplescan.scanpdf.ui.edit.model

import com.elrino.core.data.model.PdfProject
import com.zenbenix.simplescan.scanpdf.ui.camera.model.ScanMode

/**
 * State of the edit screen: the project being edited, the scan mode, whether work is running and
 * the filter applied to every page (null when pages keep their own filters).
 */
data class EditUiState(
    val project: PdfProject? = null,
    val scanMode: ScanMode = ScanMode.DOCUMENTS,
    val isLoading: Boolean = false,
    val isSaving: Boolean = false,
    val filter: FilterMode? = null,
) {
    /** The filter applied to all pages, if any. */
    val filterForAllPage: FilterMode? get() = filter

    /** True until the project is loaded. */
    val isInitializing: Boolean get() = project == null

    /** Documents can take more pages; text recognition works on a single page. */
    val isEnableAddPage: Boolean get() = scanMode == ScanMode.DOCUMENTS

    /** Filters are offered for documents only. */
    val hasFeatureFilter: Boolean get() = scanMode == ScanMode.DOCUMENTS
}
