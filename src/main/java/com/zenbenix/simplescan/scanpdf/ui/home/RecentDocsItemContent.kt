/*
 * Picks the entry at the given index from the recent list and draws it according to its variant:
 * the sample file card, a file card with a menu, an OCR scan card, or a list native ad. Taps on
 * file and OCR entries pass the project id and a scan mode to the caller. Menu choices pass the
 * list index back instead. Opening the file card's "show more" control is sent to analytics.
 */
package com.zenbenix.simplescan.scanpdf.ui.home

import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.elrino.core.data.model.ProjectId
import com.zenbenix.simplescan.analytics.AnalyticsHelper
import com.zenbenix.simplescan.scanpdf.ui.ads.AdUnitManager
import com.zenbenix.simplescan.scanpdf.ui.ads.DsNativeAdLayout
import com.zenbenix.simplescan.scanpdf.ui.camera.model.ScanMode
import com.zenbenix.simplescan.scanpdf.ui.home.component.HorizontalFileItem
import com.zenbenix.simplescan.scanpdf.ui.home.component.HorizontalOCRItem
import com.zenbenix.simplescan.scanpdf.ui.home.component.SampleFileItem
import com.zenbenix.simplescan.scanpdf.ui.home.analytics.reportHomeShowMoreClick
import com.zenbenix.simplescan.scanpdf.ui.home.model.FileDropdownMenuOption
import kotlinx.collections.immutable.ImmutableList

/**
 * Renders one entry of the recent documents row: a PDF project (or the sample file),
 * an OCR scan or a native ad.
 */
@Composable
internal fun LazyItemScope.RecentDocsItemContent(
    recentProjectList: ImmutableList<HomeUiState.RecentItem>,
    index: Int,
    onFileItemClick: (ProjectId, ScanMode) -> Unit,
    onMenuOptionClick: (Int, FileDropdownMenuOption) -> Unit,
    analyticsReporter: AnalyticsHelper
) {
    // Throws IndexOutOfBoundsException if the index is outside the list, so the caller must pass a
    // position that exists in this same list.
    val recentItem: HomeUiState.RecentItem = recentProjectList.get(index)
    when (recentItem) {
        is HomeUiState.RecentItem.PdfProjectWrapper -> {
            val pdfProject = recentItem.pdfProject
            val itemModifier = Modifier.clip(RoundedCornerShape(8.dp))
            // The clip comes before clickable, so the press ripple stays inside the rounded 8dp
            // corners.
            val sharedModifier = itemModifier.clickable(
                onClick = { onFileItemClick(pdfProject.id, ScanMode.DOCUMENTS) }
            )
            // The sample file uses the same click handler but has no menu and reports nothing to
            // analytics.
            if (recentItem.fromSampleFile) {
                SampleFileItem(sharedModifier)
            } else {
                // The menu callback sends the list index, not the project id, so the caller finds
                // the chosen project by its position.
                HorizontalFileItem(
                    pdfProject,
                    { option -> onMenuOptionClick(index, option) },
                    sharedModifier,
                    { event -> if (event) analyticsReporter.reportHomeShowMoreClick() }
                )
            }
        }

        is HomeUiState.RecentItem.OCRScanWrapper -> {
            val ocrProject = recentItem.ocrResult
            val itemModifier2 = Modifier.clip(RoundedCornerShape(8.dp))
            // OCR entries open with TO_TEXT rather than DOCUMENTS, using the OCR result's own
            // project id.
            val clickable2 = itemModifier2.clickable(
                onClick = { onFileItemClick(ocrProject.projectId, ScanMode.TO_TEXT) }
            )
            HorizontalOCRItem(
                ocrProject,
                clickable2
            )
        }

        is HomeUiState.RecentItem.NativeAdWrapper -> {
            // The ad gets an empty trailing lambda and no click handler from this list.
            DsNativeAdLayout(AdUnitManager.Native.LIST_FILE) { }
        }
    }
}
