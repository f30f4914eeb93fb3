/*
 * Saves the project; on success, passes its id to the latest save callback, and on failure does
 * nothing.
 */
package com.zenbenix.simplescan.scanpdf.ui.edit

import androidx.compose.runtime.State

import com.elrino.core.data.model.ProjectId
import com.zenbenix.simplescan.scanpdf.ui.edit.model.EditUiState

internal suspend fun saveProjectAndNotify(
    viewModel: SharedEditViewModel,
    updatedOnSave: State<(ProjectId) -> Unit>,
    uiState: State<EditUiState>
) {
    // On success, project must be non-null, or !! throws.
    viewModel.saveProject()
        .onRight { updatedOnSave.value(uiState.value.project!!.id) }
        .onLeft { }
}
