package com.zenbenix.simplescan.scanpdf.ui.home

import com.elrino.core.data.model.OCRScan
import com.elrino.core.data.model.PdfProject
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/** State of the home screen: the recent documents, newest first. */
data class HomeUiState(
    val recentProjects: ImmutableList<RecentItem> = persistentListOf(),
) {
    /** One row of the recent documents list. */
    sealed interface RecentItem {
        /** A PDF project; fromSampleFile marks the bundled sample project. */
        data class PdfProjectWrapper(
            val pdfProject: PdfProject,
            val fromSampleFile: Boolean = false,
        ) : RecentItem

        /** A saved OCR scan. */
        data class OCRScanWrapper(val ocrResult: OCRScan) : RecentItem

        /** The native ad slot. */
        data object NativeAdWrapper : RecentItem
    }
}
