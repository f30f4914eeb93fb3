/*
 * Writes a retaken image into the page shown in the pager; in text scan mode it also switches the
 * selected edit tool to crop.
 */
package com.zenbenix.simplescan.scanpdf.ui.edit

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.zenbenix.simplescan.scanpdf.ui.camera.model.ScanMode
import com.zenbenix.simplescan.scanpdf.ui.edit.model.EditToolType
import com.zenbenix.simplescan.scanpdf.ui.edit.model.EditUiState
import com.zenbenix.simplescan.scanpdf.ui.edit.model.RetakeResult
import com.ramcosta.composedestinations.result.NavResult

internal suspend fun retakePdfPage(
    selectedTool: MutableState<EditToolType>,
    viewModel: SharedEditViewModel,
    pagerState: PagerState,
    result: NavResult<RetakeResult>,
    uiState: State<EditUiState>
) {
    if (uiState.value.scanMode == ScanMode.TO_TEXT) {
        selectedTool.value = EditToolType.CROP
    }
    // The result must be a NavResult.Value, or this cast throws; the page index is read from the
    // pager at this point.
    viewModel.updateRetakenPdfPage(pagerState.currentPage, (result as NavResult.Value<RetakeResult>).value.image)
}
