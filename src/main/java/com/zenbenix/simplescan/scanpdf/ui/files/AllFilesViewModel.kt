/*
 * Keeps a single AllFilesUiState in a MutableStateFlow and exposes it read-only. Each update
 * method replaces one field through update and copy, which is atomic. Collectors then get a new
 * state that still carries the other two fields.
 */
package com.zenbenix.simplescan.scanpdf.ui.files

import androidx.lifecycle.ViewModel
import com.zenbenix.simplescan.scanpdf.ui.files.component.FilterType
import com.zenbenix.simplescan.scanpdf.ui.files.component.SortType
import com.zenbenix.simplescan.scanpdf.ui.files.model.FileViewType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import org.koin.android.annotation.KoinViewModel

@KoinViewModel
class AllFilesViewModel : ViewModel() {
    private val _allFilesUiState = MutableStateFlow(AllFilesUiState())
    val allFilesUiState : StateFlow<AllFilesUiState> = _allFilesUiState.asStateFlow()

    fun updateFilterType(filterType: FilterType) {
        _allFilesUiState.update { it.copy(filterType = filterType) }
    }

    fun updateSortType(sortType: SortType) {
        _allFilesUiState.update { it.copy(sortType = sortType) }
    }

    // Switches to the other view type than the one passed in.
    fun updateFileViewType(viewType: FileViewType) {
        // Only the argument decides the result. Passing LIST gives ICON, and any other value gives
        // LIST. The stored viewType is never read.
        _allFilesUiState.update {
            it.copy(viewType = if (viewType == FileViewType.LIST) FileViewType.ICON else FileViewType.LIST)
        }
    }
}
